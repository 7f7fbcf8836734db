/*
 * Serializable train entry: type as an int, begin and end station ids and names, the group id, and
 * its DetailModel.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class TrainDetail implements Serializable {
    public int type;
    public String endStationName;
    public String trainGroupId;
    public String endStationId;
    public String beginStationId;
    public DetailModel detailModel;
    public String beginStationName;
}
