/*
 * Response wrapper that adds an stList of Station entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class GetStationsRes extends BaseResponse2 {
    public ArrayList<Station> stList;	//可供查询的所有线路站点列表
}
