/*
 * Carries stNo and direction, both as strings.
 */
package com.app.shanghai.metro.input;

public class OpendirectionGetopendirectionPostReq {
    public String stNo;
    public String direction;
}
