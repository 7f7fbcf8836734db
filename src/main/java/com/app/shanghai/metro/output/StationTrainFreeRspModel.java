/*
 * Serializable carriage loads of one line at a station, kept in separate up and down DirectionData
 * lists.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class StationTrainFreeRspModel implements Serializable {
    public String lineNo;
    public List<DirectionData> downDirectionData;
    public List<DirectionData> upDirectionData;
    public String lineCongestion;
    public String stationNo;
}
