/*
 * Response with data, merchant, appId and bizType strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class XmSignApplyRsp extends BaseResponse2 {
  public String data;
  public String merchant;
  public String appId;
  public String bizType;

  /**
   * Prints all four fields in quotes, so a null prints as the text null; for example,
   * merchant='null'.
   */
  @Override public String toString() {
    return "XmSignApplyRsp{"
        + "data='"
        + data
        + '\''
        + ", merchant='"
        + merchant
        + '\''
        + ", appId='"
        + appId
        + '\''
        + ", bizType='"
        + bizType
        + '\''
        + '}';
  }
}
