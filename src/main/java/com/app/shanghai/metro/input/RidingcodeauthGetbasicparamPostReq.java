/*
 * Request carrying one authCode to fetch the riding code's basic parameters.
 */
package com.app.shanghai.metro.input;

public class RidingcodeauthGetbasicparamPostReq {
    public String authCode;
}
