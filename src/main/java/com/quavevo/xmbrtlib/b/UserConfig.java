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
        String userMobile = Preferences.store.getString("xmUserMobile", "");

        // An empty stored mobile is replaced by a fixed placeholder. A stored value is returned
        // with "1" appended, so it never equals what was set; for example "138" becomes "1381".
        if (userMobile.length() == 0) {
            userMobile = "123456789012";
        } else {
            userMobile = userMobile + "1";
        }

        return userMobile;
    }
}
