// Stand-in for the mPaaS upgrade service (com.alipay.mobile.android.security.upgrade.service,
// not served). The mPaaS framework is the host container: the service is looked up by this
// interface's name through MicroApplicationContext.getExtServiceByInterface. Written from the
// project's call sites (utils/CheckVersionUtils, the settings screens): only the members they use.
package com.alipay.mobile.android.security.upgrade.service;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;

/**
 * Offers a new version to the user and downloads it.
 */
public interface UpdateServices {

    /** Shows the upgrade dialog with its two buttons. */
    void alert(Activity activity, Drawable icon, String title, String memo, String positiveText,
               DialogInterface.OnClickListener positiveListener, String negativeText,
               DialogInterface.OnClickListener negativeListener, DialogInterface.OnKeyListener keyListener,
               boolean cancelable, Bundle params);

    /** Downloads the package at url, checked against md5. */
    void update(String url, String md5, boolean silent, Bundle params);

    void updateCacheJustForRetry(ClientUpgradeRes res);

    void updateUpgradeInfoCacheForSilent(ClientUpgradeRes res);

    boolean isUpdating();

    void reInitUpdateDialog();
}
