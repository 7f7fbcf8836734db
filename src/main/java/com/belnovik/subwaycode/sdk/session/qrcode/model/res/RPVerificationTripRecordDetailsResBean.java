/*
 * Serializable response bean for one verification record, holding the time and the station name
 * where the check happened.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

/**
 * 核验（商务车厢升舱）行程记录详情
 */
public class RPVerificationTripRecordDetailsResBean implements Serializable {
    /**
     * Kept as a string rather than a number, so any conversion to milliseconds or a date must
     * happen in the code that reads it.
     */
    private String entryMillis; //核验时间
    private String entryStationName; //核验站点

    public String getEntryMillis() {
        return entryMillis;
    }

    public void setEntryMillis(String entryMillis) {
        this.entryMillis = entryMillis;
    }

    public String getEntryStationName() {
        return entryStationName;
    }

    public void setEntryStationName(String entryStationName) {
        this.entryStationName = entryStationName;
    }
}
