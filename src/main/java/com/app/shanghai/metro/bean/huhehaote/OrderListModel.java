/*
 * One order in a list. Station names, states, amounts and times are all kept as Strings, and
 * order_id identifies the order.
 */
package com.app.shanghai.metro.bean.huhehaote;

import java.io.Serializable;

public class OrderListModel implements Serializable {
    public String ori_station_name;
    public String des_station_name;
    public String order_state;
    public String pay_state;
    public String pay_money;
    public String order_time;
    public String tick_price;
    public String order_id;
}
