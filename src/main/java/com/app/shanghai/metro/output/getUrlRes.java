/*
 * Response adding url and configUrl strings to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class getUrlRes extends BaseResponse2 {

  public String url;
  public String configUrl;
}
