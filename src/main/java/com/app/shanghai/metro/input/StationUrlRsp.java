/*
 * Response that adds a list of stationUrlModel results to BaseResponse2.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class StationUrlRsp extends BaseResponse2 {
   public List<stationUrlModel> result;
}
