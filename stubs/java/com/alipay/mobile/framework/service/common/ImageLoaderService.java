// Stand-in for mPaaS com.alipay.mobile.framework.service.common.ImageLoaderService (not served): the
// image loading service looked up by interface name from MicroApplicationContext.
package com.alipay.mobile.framework.service.common;

public abstract class ImageLoaderService {

    /**
     * Loads url (bitmap cache under owner/path), scaled to width x height, or as is for -1; the
     * outcome goes to listener.
     */
    public abstract void startLoad(String owner, String path, String url, ImageLoaderListener listener,
                                   int width, int height);
}
