/*
 * Has a single no-argument method and does not extend BaseCallBack, so it has no error path.
 */
package com.torderix.tjsdk.bwtinterface;

/**
 * 用户信息（userId、token）缺失或失效时，SDK请宿主App重新获取并通过
 * {@link abc.data.UserInfoManager#setUserInfo(String, String)}设置；设置后排队中的调用依次重放。
 */
public interface OnUpdateUserInfoCallBack {
    void updateUserInfo();
}
