package com.torderix.unicomsdk.yisdkinterface.extra;

import com.torderix.unicomsdk.model.extra.result.ClaimResult;

/**
 * 领取车票回调接口
 */
public interface OnClaimCallBack extends OnExtraSuperCallBack {
    /**
     *
     * @param claim 车票领取结果
     */
    void onSuccess(ClaimResult claim);

}
