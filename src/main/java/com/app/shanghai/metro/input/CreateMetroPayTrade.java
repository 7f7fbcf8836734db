/*
 * Wraps one TMetroPayTradeInfoModel as the request body field.
 */
package com.app.shanghai.metro.input;

public class CreateMetroPayTrade {
    public TMetroPayTradeInfoModel _requestBody;
}
