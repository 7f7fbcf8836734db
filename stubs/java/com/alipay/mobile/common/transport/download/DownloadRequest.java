// Stand-in for mPaaS transport com.alipay.mobile.common.transport.download.DownloadRequest (not
// served): a URL to fetch into a local file, with the callback told how it went.
package com.alipay.mobile.common.transport.download;

import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.TransportCallbackAdapter;

public class DownloadRequest extends Request {
    private final String url;
    private String path;
    private TransportCallbackAdapter transportCallback;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public TransportCallbackAdapter getTransportCallback() {
        return transportCallback;
    }

    public void setTransportCallback(TransportCallbackAdapter transportCallback) {
        this.transportCallback = transportCallback;
    }
}
