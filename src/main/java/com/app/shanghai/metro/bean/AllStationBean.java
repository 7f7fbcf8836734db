/*
 * Wraps the list in one Serializable object, so the whole list is written and read back in a
 * single step. Every Station in the list must be Serializable as well.
 */
package com.app.shanghai.metro.bean;

import com.app.shanghai.metro.output.Station;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Cache holder for the full station list, stored whole in ACache under "mStationInfoList".
 */
public class AllStationBean implements Serializable {
    private ArrayList<Station> allStationList;

    public ArrayList<Station> getAllStationList() {
        return allStationList;
    }

    public void setAllStationList(ArrayList<Station> allStationList) {
        this.allStationList = allStationList;
    }
}
