// Stand-in for the mPaaS verify-identity module a verify screen runs for (not served; the screens
// read it from BaseVerifyActivity.mModule): the verification id, the module's name and its token.
package com.alipay.mobile.verifyidentity.module;

public class MicroModule {
    private final String verifyId;
    private final String moduleName;
    private final String token;

    public MicroModule(String verifyId, String moduleName, String token) {
        this.verifyId = verifyId;
        this.moduleName = moduleName;
        this.token = token;
    }

    public String getVerifyId() {
        return verifyId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getToken() {
        return token;
    }
}
