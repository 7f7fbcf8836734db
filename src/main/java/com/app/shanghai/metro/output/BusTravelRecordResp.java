/*
 * Response holding one page of BusTravelRecord entries plus the total page count.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class BusTravelRecordResp extends BaseResponse2 {
    public List<BusTravelRecord> data;//实体
    public int pages;//总页数
}
