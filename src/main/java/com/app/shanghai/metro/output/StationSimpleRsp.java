/*
 * Serializable station summary: a StationModel list per line, the collected state and its collect
 * id, limit and open flags, and the lines text.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class StationSimpleRsp implements Serializable {
    public String stationName;
    public List<StationModel> stationModelList;
    public String isCollected;
    public String limit;
    public String open;
    public String stationCollectId;
    public String lines;
}
