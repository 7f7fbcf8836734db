/*
 * Stand-in for FileDownloader's com.liulishuo.filedownloader.BaseDownloadTask (not served). Called
 * members only: a download of one URL to a file (or into a folder, under the URL's last path part),
 * run on a background thread over HttpURLConnection; the listener hears completed or error on the
 * main thread.
 */
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseDownloadTask {

    private final String url;
    private String path;
    private boolean pathAsDirectory;
    private boolean forceReDownload;
    private FileDownloadListener listener;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public BaseDownloadTask setPath(String path, boolean pathAsDirectory) {
        this.path = path;
        this.pathAsDirectory = pathAsDirectory;
        return this;
    }

    public String getPath() {
        return path;
    }

    public BaseDownloadTask setForceReDownload(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** The file the download is written to. */
    public String getTargetFilePath() {
        if (!pathAsDirectory) {
            return path;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return new File(path, name.isEmpty() ? "download" : name).getPath();
    }

    public int start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // FileDownloader calls pending, connected, progress and
                                // blockComplete before completed, but this stub goes straight to
                                // completed.
                                listener.completed(BaseDownloadTask.this);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.error(BaseDownloadTask.this, e);
                            }
                        }
                    });
                }
            }
        }, "FileDownloader").start();
        // FileDownloader's start returns an id made from the URL and the path, but this stub
        // returns the URL's hash code alone, so tasks for one URL with different paths get the
        // same id.
        return url.hashCode();
    }

    private void download() throws Exception {
        File target = new File(getTargetFilePath());
        if (target.exists() && !forceReDownload) {
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new java.io.IOException("cannot create " + parent);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
