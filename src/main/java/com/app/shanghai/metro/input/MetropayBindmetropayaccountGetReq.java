/*
 * Carries a single metroPayType string.
 */
package com.app.shanghai.metro.input;

public class MetropayBindmetropayaccountGetReq {
    public String metroPayType;
}
