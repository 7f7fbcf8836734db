/*
 * Callback pair: one method reports the status flag as an int, the other a list of
 * StationInfoBean.
 */
package com.quavevo.xmbrtlib.listener;

import com.quavevo.xmbrtlib.bean.StationInfoBean;

import java.util.List;

/**
 * 当前乘车状态：1待进站、2已进站；以及可选的补票站点
 */
public interface OnCurrentStatusListener {
    void onCurrentCodeStatus(int currentStatusFlag);

    void onEffectiveSiteInfo(List<StationInfoBean> stationInfo);
}
