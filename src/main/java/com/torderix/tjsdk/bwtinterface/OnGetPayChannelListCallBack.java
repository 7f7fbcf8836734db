/*
 * Same shape as the all-channels callback: a PayChannelEntity list on success, error otherwise.
 */
package com.torderix.tjsdk.bwtinterface;

import com.torderix.tjsdk.entity.PayChannelEntity;

import java.util.List;

/**
 * 已开通支付方式列表
 */

public interface OnGetPayChannelListCallBack extends BaseCallBack {
    void success(List<PayChannelEntity> list);
}
