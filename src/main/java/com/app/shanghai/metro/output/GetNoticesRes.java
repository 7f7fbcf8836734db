/*
 * Response wrapper with two Notice lists, a position int that defaults to 0, and a lineStr string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class GetNoticesRes extends BaseResponse2 {
    public ArrayList<Notice> noticeList;//首页公告地铁列表
    public ArrayList<Notice> metroLineState;//线路状态

    public int position;
    public String lineStr;
}
