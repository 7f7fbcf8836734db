/*
 * Extends BaseResponse2 and adds the route itself: segments and notices are lists, while duration,
 * cost, walking distance and departure time are all kept as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;
import java.util.List;

/**
 * A collected route: its segments and notices with the summary the route screen shows.
 */
public class lineCollectDetailRes extends BaseResponse2 {
    public List<Segment> segmentList;
    public List<Notice> noticeList;
    public String transitInfo;
    public String duration;
    public String cost;
    public String walkingDistance;
    public String departureTime;
    public String collectName;
    public String lineStr;
}
