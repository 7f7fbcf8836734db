/*
 * Response wrapper adding two BaseInfo lists, one of base entries and one of facilities, to
 * BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class StationBaseRes extends BaseResponse2 {
     public List<BaseInfo> baseList;
    public List<BaseInfo> facilityList;
}
