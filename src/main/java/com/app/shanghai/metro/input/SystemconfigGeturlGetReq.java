/*
 * Request for a configured URL, looked up by its code.
 */
package com.app.shanghai.metro.input;

public class SystemconfigGeturlGetReq {
    public String code;
}
