/*
 * Response carrying appKey, appSecret and redirectUri strings for Weibo authorization.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class WeiboAuthorizationInfoRes extends BaseResponse2 {

  public String appKey;
  public String appSecret;
  public String redirectUri;
}
