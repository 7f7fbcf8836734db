/*
 * Paged response with a MessageModel list and boxed totalPage and total counts.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;


public class getMessagePageRes extends BaseResponse2 {
  public List<MessageModel> messageList;
  public Integer totalPage;
  public Integer total;
}
