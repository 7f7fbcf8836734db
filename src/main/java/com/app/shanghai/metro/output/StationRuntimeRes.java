/*
 * Response wrapper with a station's names in two languages, a lines string and a list of Line
 * entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class StationRuntimeRes extends BaseResponse2 {
    public String stName;
    public String stNameEn;
    public String lines;
    public List<Line> lineList;
}
