/*
 * Line detail response: name, color and type strings, lists of Station and Notice, and one TInfo
 * under randomInfo.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class getLineDetailRes extends BaseResponse2 {
    public String lineNo;
    public String lineNameEn;
    public String lineName;
    public String lineNameShort;
    public String lineColor;
    public String lineType;
    public ArrayList<Station> stationList;
    public ArrayList<Notice> noticeList;
    public TInfo randomInfo;
}
