// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.ResultCode (not served): the
// common type of the result-code enums an OperationResult carries.
package com.alipay.android.phone.inside.api.result;

public interface ResultCode {
}
