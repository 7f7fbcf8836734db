/*
 * Route planning detail response extending BaseResponse2 with segment and notice lists.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;
import java.util.List;

public class planingDetailRes extends BaseResponse2 {
    public List<Segment> segmentList;
    public List<Notice> noticeList;
}
