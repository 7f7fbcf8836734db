/*
 * Fetches server time off the main thread. doInBackground sends a HEAD request to the URL cached
 * under KEY_NTP_SERVER and returns the response's Date header as epoch milliseconds. onPostExecute
 * runs on the main thread and passes any non-null result to ServerClock.sync. A missing context,
 * URL or header, or a failed request, returns null and leaves ServerClock unchanged.
 */
package com.melrerex.gzmetrolite.utils.time;

import android.content.Context;
import android.os.AsyncTask;

import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.MLog;
import com.melrerex.gzmetrolite.utils.MiscUtils;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步服务器时间：请求配置项SDK_PROP_NTP_SERVER给出的地址，以应答的Date头为服务器时间。
 * 未配置时不同步。
 */
public class ServerTimeTask extends AsyncTask<Void, Void, Long> {

    public static final String KEY_NTP_SERVER = "SDK_PROP_NTP_SERVER";

    private final Context context;

    public ServerTimeTask(Context context) {
        this.context = context;
    }

    @Override
    protected Long doInBackground(Void... voids) {
        if (context == null) {
            return null;
        }
        String url = CacheUtils.with(context).get(KEY_NTP_SERVER);
        if (MiscUtils.isEmpty(url)) {
            return null;
        }
        // callTimeout limits the whole call to 5 seconds, including DNS lookup, connecting and
        // reading.
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build();
        // HEAD fetches headers only, and try-with-resources closes the response.
        // IllegalArgumentException covers a cached value that Request.Builder.url rejects as a
        // URL.
        try (Response response = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
            Date date = response.headers().getDate("Date");
            // The Date header has one-second resolution, so the synced offset is only as accurate
            // as about a second plus the network delay.
            return date == null ? null : date.getTime();
        } catch (IOException | IllegalArgumentException e) {
            MLog.exception(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Long serverMillis) {
        if (serverMillis != null) {
            ServerClock.sync(serverMillis);
        }
    }
}
