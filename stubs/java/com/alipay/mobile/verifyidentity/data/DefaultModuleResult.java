// Stand-in for mPaaS verify-identity com.alipay.mobile.verifyidentity.data.DefaultModuleResult (not
// served): a module result that carries only a result code (the SMS screen uses 2002 for an error
// and 1003 for a cancel).
package com.alipay.mobile.verifyidentity.data;

public class DefaultModuleResult extends ModuleExecuteResult {
    private final String code;

    public DefaultModuleResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
