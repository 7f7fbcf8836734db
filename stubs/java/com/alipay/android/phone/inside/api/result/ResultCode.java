// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.ResultCode (not served): the
// common type of the result-code enums an OperationResult carries.
package com.alipay.android.phone.inside.api.result;

public interface ResultCode {

    /** The code as the Inside SDK reports it, for example "bus_auth_9000" for a successful auth. */
    String getValue();

    /** What the code means, for the user. */
    String getMemo();
}
