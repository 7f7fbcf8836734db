/*
 * Response holding separate lists of lineCollect and stationCollect entries, either of which may
 * be null.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;


public class getCollectionListRes extends BaseResponse2 {
  public ArrayList<lineCollect> lineCollectList;
  public ArrayList<stationCollect> stationCollectList;

}
