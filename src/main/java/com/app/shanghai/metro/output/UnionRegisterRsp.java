/*
 * Response that adds a single url string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class UnionRegisterRsp extends BaseResponse2 {
  public String url;
}
