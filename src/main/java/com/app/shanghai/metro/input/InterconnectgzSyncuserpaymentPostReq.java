/*
 * Java-serializable request holding one user trade number in metropay.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class InterconnectgzSyncuserpaymentPostReq implements Serializable {
    //用户交易号
    public String metropay;
}
