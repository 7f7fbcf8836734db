/*
 * Serializable order row: entry and exit station names and dates, and the paid amount.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class QDOrderModel implements Serializable {
    public String exitDate;
    public String entryDate;
    public String exitStationName;
    public String entryStationName;
    public String payAmount;
}
