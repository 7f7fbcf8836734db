/*
 * Serializable response carrying qrCode and currentTime, both kept as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;

public class WHQrcode  extends BaseResponse2 implements Serializable {
  public String qrCode;
  public String currentTime;
}
