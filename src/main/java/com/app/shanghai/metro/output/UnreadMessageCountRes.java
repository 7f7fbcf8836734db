/*
 * Response adding an int unreadCount, which reads 0 when never set.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class UnreadMessageCountRes extends BaseResponse2 {
  public int unreadCount;
}
