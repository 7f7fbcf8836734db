/*
 * Request for a station's URL data, keyed by the stNo field.
 */
package com.app.shanghai.metro.input;

public class StationGetstationurlGetReq {
    public String stNo;
}
