/*
 * Holds the subscription flag, an email and a line list, all as strings.
 */
package com.app.shanghai.metro.input;

public class MetroapologyEmailsubscriptionGetReq {
    public String isSubscription;
    public String email;
    public String lineList;
}
