/*
 * Response wrapping a single WeatherResp under weatherInfo.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class WeatherInfoResp extends BaseResponse2 {

  public WeatherResp weatherInfo;
}
