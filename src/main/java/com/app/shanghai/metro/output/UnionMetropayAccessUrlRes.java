/*
 * Response that adds a single unionPageUrl string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class UnionMetropayAccessUrlRes extends BaseResponse2 {
  public String unionPageUrl;
}
