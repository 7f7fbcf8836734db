/*
 * Serializable response that adds a single url string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;


public class WHTargetUrl extends BaseResponse2 implements Serializable {

  public String url;
}
