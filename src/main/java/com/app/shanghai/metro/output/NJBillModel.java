/*
 * Serializable bill row: in and out station names and times, and the amount actually paid.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class NJBillModel implements Serializable {
    public String outStationTime;
    public String inStationTime;
    public String outStationName;
    public String inStationName;
    public String payRealAmount;
}
