/*
 * Response adding a single authToken string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class commonRes extends BaseResponse2 {
  public String authToken;
}
