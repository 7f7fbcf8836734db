/*
 * Java-serializable request holding a single channelCodeList string.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class InterconnectcqSetpayorderGetReq implements Serializable {
    public String channelCodeList;


}
