/*
 * One pay channel with its type, binding state and id, all as Strings.
 */
package com.app.shanghai.metro.bean.huhehaote;

import java.io.Serializable;

public class PayChannelInfoModel implements Serializable {
    public String PAYTYPE;
    public String ISBINDING;
    public String ID;
}
