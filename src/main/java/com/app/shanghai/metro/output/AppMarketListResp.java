/*
 * Response that adds marketInfoList, a list of TMarketModel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class AppMarketListResp extends BaseResponse2 {
    public List<TMarketModel> marketInfoList;
}
