/*
 * Serializable; each side holds its direction, opening way, the station office location as an int,
 * and a list of BlueToothElementDetail entries.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

/**
 * Elements of one platform side as sent for a station's bluetooth positioning.
 */
public class BlueToothElement implements Serializable {
    public String updowmposition;
    public String direction;
    public String openway;
    public List<BlueToothElementDetail> elements;
    public int stationofficelocation;
}
