/*
 * Success delivers a list of TripEntity items; failures go to the inherited error.
 */
package com.torderix.tjsdk.bwtinterface;

import com.torderix.tjsdk.entity.TripEntity;

import java.util.List;

/**
 * 行程记录列表
 */

public interface OnGetTripRecordListCallBack extends BaseCallBack {
    void success(List<TripEntity> list);
}
