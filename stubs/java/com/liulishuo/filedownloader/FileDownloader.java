/*
 * Stand-in for FileDownloader's com.liulishuo.filedownloader.FileDownloader (not served by any
 * registry). Called members only: set up once with a context, then create a download task for a URL.
 */
package com.liulishuo.filedownloader;

import android.content.Context;

public class FileDownloader {

    private static final FileDownloader IMPL = new FileDownloader();
    private static Context context;

    public static void setup(Context context) {
        FileDownloader.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static FileDownloader getImpl() {
        return IMPL;
    }

    static Context getContext() {
        return context;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }
}
