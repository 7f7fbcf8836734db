/*
 * Serializable runtime of one line at a station, with the coming trains split into up and down
 * lists.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class StationRunTime implements Serializable {
    public String lineNo;
    public DetailModelList upStationDetail;
    public DetailModelList downStationDetail;
    public String currentTime;
    public String stationId;
}
