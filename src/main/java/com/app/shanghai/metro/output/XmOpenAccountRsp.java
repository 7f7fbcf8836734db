/*
 * Response adding a single appToken string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class XmOpenAccountRsp extends BaseResponse2 {
  public String appToken;
}
