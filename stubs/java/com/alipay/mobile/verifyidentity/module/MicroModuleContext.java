// Stand-in for the mPaaS verify-identity engine a verify screen reports to (not served; the screens
// reach it through BaseVerifyActivity.mMicroModuleContext): told that a module finished, with its
// result.
package com.alipay.mobile.verifyidentity.module;

import com.alipay.mobile.verifyidentity.data.ModuleExecuteResult;

public interface MicroModuleContext {
    void notifyAndFinishModule(String verifyId, String token, String moduleName, ModuleExecuteResult result);
}
