/*
 * Wraps one TravelScoreReq as the request body field.
 */
package com.app.shanghai.metro.input;

public class OperationbannerCreatetravelscorePostReq {
    public TravelScoreReq _requestBody;
}
