/*
 * Wraps one UserAssetsFlowModelReq in the _requestBody field, with a plain getter and setter.
 */
package com.app.shanghai.metro.input;

public class GetUserAssetsFlowReq {
    public UserAssetsFlowModelReq _requestBody;

    /**
     * Stores the given reference as it is; null is accepted because nothing checks it.
     */
    public GetUserAssetsFlowReq(UserAssetsFlowModelReq _requestBody) {
        this._requestBody = _requestBody;
    }

    public UserAssetsFlowModelReq get_requestBody() {
        return _requestBody;
    }

    public void set_requestBody(UserAssetsFlowModelReq _requestBody) {
        this._requestBody = _requestBody;
    }
}
