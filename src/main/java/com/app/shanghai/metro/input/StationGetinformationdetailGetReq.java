/*
 * Request for the detail of one information item, chosen by infoId.
 */
package com.app.shanghai.metro.input;

public class StationGetinformationdetailGetReq {
    public String infoId;
}
