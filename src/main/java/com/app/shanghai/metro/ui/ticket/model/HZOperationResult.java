/*
 * Serializable holder for an operation outcome: a memo, a result string and an int result code,
 * with accessors and a toString that prints all three.
 */
package com.app.shanghai.metro.ui.ticket.model;

import java.io.Serializable;

public class HZOperationResult implements Serializable {

    private String memo;
    private String result;
    /**
     * Reads 0 when never set, so an unset code looks the same as an explicit 0.
     */
    private int resultCode;

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and null prints as 'null'; e.g. memo "ok", result
        // null, code 1 gives HZOperationResult{memo='ok', result='null', resultCode=1}.
        return "HZOperationResult{" +
                "memo='" + memo + '\'' +
                ", result='" + result + '\'' +
                ", resultCode=" + resultCode +
                '}';
    }
}
