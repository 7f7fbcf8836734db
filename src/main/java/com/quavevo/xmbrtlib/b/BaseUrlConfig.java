/*
 * Persists the server base URL in Preferences.store under one key, returning a built-in default
 * until setBaseUrl stores another.
 */
package com.quavevo.xmbrtlib.b;

public final class BaseUrlConfig {

    public static final BaseUrlConfig instance = new BaseUrlConfig();

    private BaseUrlConfig() {}

    public final String getBaseUrl() {
        return Preferences.store.getString("xmBaseUrl", "https://gt.test.example/");
    }

    public final void setBaseUrl(String url) {
        Preferences.store.putString("xmBaseUrl", url);
    }
}
