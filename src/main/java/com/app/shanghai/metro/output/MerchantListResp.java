/*
 * Response wrapper that adds two lists of QrMarchant entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class MerchantListResp extends BaseResponse2 {
    /**
     * 已弃用
     */
    public List<QrMarchant> data;

    public List<QrMarchant> blockChainList;
}
