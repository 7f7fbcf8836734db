/*
 * Has the same three string fields as the GET form of this request.
 */
package com.app.shanghai.metro.input;

public class MetroapologyEmailsubscriptionPostReq {
    public String isSubscription;
    public String email;
    public String lineList;
}
