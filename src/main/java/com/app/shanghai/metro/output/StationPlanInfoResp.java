/*
 * Response wrapper pairing one StationSimpleRsp plan summary with its list of
 * StationPlanRunTimeRsp time entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class StationPlanInfoResp extends BaseResponse2 {
    public  StationSimpleRsp planInfo;
    public List<StationPlanRunTimeRsp>  planTime;
}
