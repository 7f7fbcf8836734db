// Stand-in for mPaaS verify-identity module.sms.model.VerifyRequestData (not served): the data of a
// verify request, the SMS code the user typed; sent as JSON.
package com.alipay.mobile.verifyidentity.module.sms.model;

public class VerifyRequestData {
    public String validateData;

    public VerifyRequestData(String validateData) {
        this.validateData = validateData;
    }
}
