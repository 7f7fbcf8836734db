/*
 * A plain holder; assetsFlowId stays null until it is set.
 */
package com.app.shanghai.metro.input;

/**
 * Request of metropay.getUserAssetsFlowDetail: the account flow whose detail is asked for.
 */
public class MetropayGetuserassetsflowdetailPostReq {
    public String assetsFlowId;
}
