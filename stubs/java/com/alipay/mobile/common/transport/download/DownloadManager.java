// Stand-in for mPaaS transport com.alipay.mobile.common.transport.download.DownloadManager (not
// served): fetches each request's URL (any scheme java.net.URL opens) into its path on a background
// thread, then calls onPostExecute, or onFailed with code 1 and the error text.
package com.alipay.mobile.common.transport.download;

import android.content.Context;

import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.TransportCallbackAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Context context;

    public DownloadManager(Context context) {
        this.context = context;
    }

    public void addDownload(final DownloadRequest request) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                TransportCallbackAdapter callback = request.getTransportCallback();
                try {
                    File target = new File(request.getPath());
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    InputStream in = new URL(request.getUrl()).openStream();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    if (callback != null) {
                        callback.onPostExecute(request, new Response());
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailed(request, 1, String.valueOf(e.getMessage()));
                    }
                }
            }
        });
    }
}
