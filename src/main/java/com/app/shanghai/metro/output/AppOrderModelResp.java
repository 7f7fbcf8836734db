/*
 * Response that adds orderList, a list of AppOrderModel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class AppOrderModelResp extends BaseResponse2 {
    public List<AppOrderModel> orderList;
}
