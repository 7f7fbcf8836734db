/*
 * Line-notice request that covers all lines of one route at once.
 */
package com.app.shanghai.metro.output;

public class RouteGetlinenoticelistGetReq {
    /** The route's line numbers, each followed by "|" (Transit.lineStr). */
    public String lineStr;
}
