/*
 * Stores the user's id and mobile number in Preferences.store under fixed keys, and each getter
 * returns an empty string when nothing has been stored.
 */
package com.quavevo.xmbrtlib.b;

public final class UserConfig {

    public static final UserConfig instance = new UserConfig();

    private UserConfig() {}

    public final void setUserId(String userId) {
        Preferences.store.putString("xmUserId", userId);
    }

    public final String getUserId() {
        return Preferences.store.getString("xmUserId", "");
    }

    public final void setUserMobile(String userMobile) {
        Preferences.store.putString("xmUserMobile", userMobile);
    }

    public final String getUserMobile() {
        return Preferences.store.getString("xmUserMobile", "");
    }
}
