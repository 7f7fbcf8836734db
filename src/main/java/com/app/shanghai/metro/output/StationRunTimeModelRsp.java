/*
 * Response wrapper with four lists of StationRunTimeModelList entries, two plain and two prefixed
 * my, plus a toString that prints all four.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class StationRunTimeModelRsp extends BaseResponse2 {
    public List<StationRunTimeModelList> stationRunTimeModelList;
    public List<StationRunTimeModelList> collectionStatRunTime;
    public List<StationRunTimeModelList> myStationRunTimeModelList;
    public List<StationRunTimeModelList> myCollectionStatRunTime;

    @Override
    public String toString() {
        return "StationRunTimeModelRsp{" +
                "stationRunTimeModelList=" + stationRunTimeModelList +
                ", collectionStatRunTime=" + collectionStatRunTime +
                ", myStationRunTimeModelList=" + myStationRunTimeModelList +
                ", myCollectionStatRunTime=" + myCollectionStatRunTime +
                '}';
    }
}
