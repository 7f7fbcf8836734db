/*
 * Paged special travel flow query in which index defaults to 0 and fetchSize to 20.
 */
package com.app.shanghai.metro.input;

public class MetropayGetspecialtravelflowlistNewGetReq {
    //页码
    public int index;
    public int fetchSize=20;
    public String flowId;
}
