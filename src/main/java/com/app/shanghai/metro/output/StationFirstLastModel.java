/*
 * Serializable; upDown tells the direction, lastStName and nextStname name the terminal and the
 * next stop, and the two lists hold the first and last train entries and the DirectionData load of
 * each carriage.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

/**
 * One direction of a line at a station: first/last trains, carriage loads and planned times.
 */
public class StationFirstLastModel implements Serializable {
    public List<FirstLastTimeModel> firstLastTimeModelList;
    public List<DirectionData> directionData;
    public String lineCongestion;
    public String upDown;
    public String lastStName;
    public String nextStname;
    public StationPlanRunTimeModel stationPlanRunTimeModel;
}
