/*
 * Serializable; payAmount is a boxed Long, so it may be null and must be checked before unboxing.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class SzBillDetail implements Serializable {
    public String assetsFlowId;
    public Long payAmount;
    public String endStationName;
    public String startStrationName;
    public String startStationTime;
    public String endStationTime;
}
