/*
 * Response holding a list of UnreadSortCountModel items under unreadSortCount.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class UnreadSortCountRsp extends BaseResponse2 {
  public List<UnreadSortCountModel> unreadSortCount;
}
