/*
 * Asks the host to open a user through another app and report back through the given listener.
 */
package com.torderix.yisdk.yisdkinterface;

/**
 * 需要通过第三方APP开通用户
 */
public interface OnAppDredgeCallBack {
    void onAppDredge(String busCardNo, String taskUuid, DredgeBackListener dredgeCallBackListener);
}
