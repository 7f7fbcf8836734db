/*
 * Holds one trip's times, stations, travel status, product and ticket type, plus two addition hash
 * values, all as Strings with plain getters and setters. There is no logic, validation or shared
 * state, and an unset field reads back as null.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;

public class RPGetMatchingRecordResBean implements Serializable {
    /**
     * No ordering between entryMillis and exitMillis is checked, and neither is parsed here.
     */
    private String entryMillis;
    private String exitMillis;
    private String startStation;
    private String endStation;
    private String travelStatus;
    private String productType;
    private String ticketType;

    /**
     * The two hash values are returned exactly as set; nothing here computes them or checks them
     * against the times or stations.
     */
    private String entryAdditionHashValue;
    private String exitAdditionHashValue;

    public String getEndStation() {
        return endStation;
    }

    public String getEntryAdditionHashValue() {
        return entryAdditionHashValue;
    }

    public String getEntryMillis() {
        return entryMillis;
    }

    public String getExitAdditionHashValue() {
        return exitAdditionHashValue;
    }

    public String getExitMillis() {
        return exitMillis;
    }

    public String getProductType() {
        return productType;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTravelStatus() {
        return travelStatus;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public void setEntryAdditionHashValue(String entryAdditionHashValue) {
        this.entryAdditionHashValue = entryAdditionHashValue;
    }

    public void setEntryMillis(String entryMillis) {
        this.entryMillis = entryMillis;
    }

    public void setExitAdditionHashValue(String exitAdditionHashValue) {
        this.exitAdditionHashValue = exitAdditionHashValue;
    }

    public void setExitMillis(String exitMillis) {
        this.exitMillis = exitMillis;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTravelStatus(String travelStatus) {
        this.travelStatus = travelStatus;
    }
}
