/*
 * Response wrapper for a station detail view: one TInfo item, collection id and flag, names, a
 * line string, and lists of BaseInfo, Line and Service entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class StationDetailRes extends BaseResponse2 {
  public TInfo randomInfo;
  public String stationCollectId;
  public String isCollected;
  public String stName;
  public String stNameEn;
  public String lineStr;
  public ArrayList<BaseInfo> baseList;
  public ArrayList<Line> lineList;
  public ArrayList<Service> serviceList;
}
