// Stand-in for mPaaS com.alipay.mobile.framework.service.common.ImageLoaderListener (not served): the
// progress and outcome of one ImageLoaderService load.
package com.alipay.mobile.framework.service.common;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onPreLoad(String url);

    void onPostLoad(String url, Bitmap bitmap);

    void onCancelled(String url);

    void onFailed(String url, int code, String msg);

    void onProgressUpdate(String url, double progress);
}
