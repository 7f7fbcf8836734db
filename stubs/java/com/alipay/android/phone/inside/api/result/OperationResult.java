// Stand-in for Alipay Inside com.alipay.android.phone.inside.api.result.OperationResult (not served):
// the answer of InsideOperationService.startAction, a result code and the result text.
package com.alipay.android.phone.inside.api.result;

public class OperationResult<T extends ResultCode> {

    private final T code;
    private final String result;

    public OperationResult(T code, String result) {
        this.code = code;
        this.result = result;
    }

    public T getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public String getCodeValue() {
        return code.getValue();
    }

    public String getCodeMemo() {
        return code.getMemo();
    }
}
