/*
 * Response with allowed, noDisturb, startTime and endTime, all held as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class getPushConfigRes extends BaseResponse2 {

  public String allowed;
  public String noDisturb;
  public String startTime;
  public String endTime;
}
