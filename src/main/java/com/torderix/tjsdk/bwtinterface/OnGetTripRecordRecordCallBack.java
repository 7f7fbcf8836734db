/*
 * Success delivers one TripDetailEntity; failures go to the inherited error method.
 */
package com.torderix.tjsdk.bwtinterface;

import com.torderix.tjsdk.entity.TripDetailEntity;

/**
 * 行程记录详情
 */

public interface OnGetTripRecordRecordCallBack extends BaseCallBack {
    void success(TripDetailEntity tripDetailEntity);
}
