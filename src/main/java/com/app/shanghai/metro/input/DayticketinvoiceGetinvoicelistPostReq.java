/*
 * Java-serializable invoice list request naming the account and, optionally, a value that limits
 * which device can see the results.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class DayticketinvoiceGetinvoicelistPostReq implements Serializable {

    //用于确定用户，该值由银行统一管理，通过专门的接口下发至App,如果有多个交易账号，可以传任意一个，后台查到也是同一份银联传来的数据
    public String metroPayType;
    //用于限制用户设备的唯一，如果不传递的话，该账户的所有票据在任何一台设备都可以看到，否则只能在传递的设备上才可以看到
    public String metropay;

}
