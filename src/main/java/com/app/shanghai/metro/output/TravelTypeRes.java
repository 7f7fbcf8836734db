/*
 * Response holding a TravelTypeModel list and a balanceIsRefunding flag, which is false unless
 * set.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class TravelTypeRes extends BaseResponse2 {
  public ArrayList<TravelTypeModel> travelTypeList;

  public boolean balanceIsRefunding;
}
