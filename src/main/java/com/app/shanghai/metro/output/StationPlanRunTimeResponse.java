/*
 * Response wrapper holding only a list of StationPlanRunTimeRsp entries in planTime.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class StationPlanRunTimeResponse extends BaseResponse2 {
    public List<StationPlanRunTimeRsp> planTime;
}
