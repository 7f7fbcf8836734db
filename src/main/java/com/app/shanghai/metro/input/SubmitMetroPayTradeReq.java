/*
 * Pay result submission: result status, result text and memo, all kept as strings.
 */
package com.app.shanghai.metro.input;

public class SubmitMetroPayTradeReq {
    public String resultStatus;
    public String result;
    public String memo;
}
