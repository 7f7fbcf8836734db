/*
 * Carries a single userId string.
 */
package com.app.shanghai.metro.input;

public class MetroaccountLogoutapplyPostReq {
    public String userId;
}
