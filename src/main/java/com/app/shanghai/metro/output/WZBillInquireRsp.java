/*
 * Response with a Count string and an Items list of WZTravelData.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;


public class WZBillInquireRsp extends BaseResponse2 {

    public String Count;
    public List<WZTravelData> Items;
}
