/*
 * Serializable planned run times for lineNo, as a list of StationPlanRunTimeModel.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class StationPlanRunTimeRsp implements Serializable {
    public String lineNo;
    public List<StationPlanRunTimeModel> stationPlanRunTimeModelList;
}
