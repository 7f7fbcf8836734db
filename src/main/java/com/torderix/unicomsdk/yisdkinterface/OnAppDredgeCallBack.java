package com.torderix.unicomsdk.yisdkinterface;

/**
 * 需要通过第三方APP 开通用户的触发事件回调
 */

public interface OnAppDredgeCallBack {
    /**
     *
     * @param busCardNo             传入公交卡号
     * @param taskUuid              任务号
     * @param dredgeCallBackListener  开通结果回调
     */
    void onAppDredge(String busCardNo, String taskUuid, DredgeBackListener dredgeCallBackListener);

}
