/*
 * One trade with its state, time, id and station name, kept as Strings.
 */
package com.app.shanghai.metro.bean.huhehaote;

import java.io.Serializable;

public class SingleTradeModel implements Serializable {
    public String trade_state;
    public String trade_time;
    public String trade_id;
    public String station_name;
}
