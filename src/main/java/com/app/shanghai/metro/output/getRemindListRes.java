/*
 * Response whose remindList reuses lineCollect as its element type.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;


public class getRemindListRes extends BaseResponse2 {

  public ArrayList<lineCollect> remindList;
}
