/*
 * Response adding aliUid and thirdId strings to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class getThirdIdRsp extends BaseResponse2 {
  public String aliUid;
  public String thirdId;
}
