/*
 * Success delivers a list of PayChannelEntity; failures arrive through the inherited error method.
 */
package com.torderix.tjsdk.bwtinterface;

import com.torderix.tjsdk.entity.PayChannelEntity;

import java.util.List;

/**
 * 全部支付方式列表
 */

public interface OnGetAllPayChannelListCallBack extends BaseCallBack {
    void success(List<PayChannelEntity> list);
}
