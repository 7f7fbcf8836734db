/*
 * Response adding name and telephone strings to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class UserInfoResp extends BaseResponse2 {

  public String name;
  public String telephone;
}
