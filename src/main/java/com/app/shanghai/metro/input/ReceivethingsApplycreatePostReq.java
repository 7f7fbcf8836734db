/*
 * Create-application request that wraps an ApplyInfoReq as its _requestBody.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.ApplyInfoReq;

public class ReceivethingsApplycreatePostReq {
    public ApplyInfoReq _requestBody;
}
