/*
 * Serializable order row: id, total amount, and the entry and exit station names with their time
 * stamps.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class HFOrderDetail implements Serializable {
    public String id;
    public String totalAmount;
    public String exitTimeStamp;
    public String exitStationName;
    public String entryStationName;
    public String entryTimeStamp;
}
