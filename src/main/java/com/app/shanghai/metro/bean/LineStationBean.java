/*
 * Row bean of the line diagram. The constructor stores the caller's list itself, not a copy, and
 * nothing checks that the list size suits the type.
 */
package com.app.shanghai.metro.bean;

import com.app.shanghai.metro.output.Station;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the line diagram: type 1 a shared station, 2 a pair of stations, 3 a shared fork
 * station, 4 the middle of a loop line.
 */
public class LineStationBean implements Serializable {
    public int type;
    public ArrayList<Station> stations;

    public LineStationBean(int type, ArrayList<Station> stations) {
        this.type = type;
        this.stations = stations;
    }
}
