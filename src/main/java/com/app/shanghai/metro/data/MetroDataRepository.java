/*
 * Stores small values in one private SharedPreferences file and sends ad tracking requests through
 * a single OkHttpClient that every call shares and that is created on first use. The keyword list
 * is kept as one newline-joined string, which each add reads, rewrites and saves back whole.
 */
package com.app.shanghai.metro.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the app keeps on the device for itself: the last order and trade ids, the recent search
 * keywords, and the ad click and impression reports (the tracking url of a banner is requested
 * once, off the main thread, and its answer ignored).
 */
public class MetroDataRepository {

    private static final String PREFS = "metro_data_repository";
    private static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_TRADE_ID = "tradeId";
    private static final String KEY_SEARCH_KEYWORDS = "searchKeywords";
    /** How many recent search keywords are kept, the newest first. */
    private static final int MAX_KEYWORDS = 10;

    private final SharedPreferences prefs;
    private OkHttpClient httpClient;

    public MetroDataRepository(Context context) {
        // Opens the file through the application context, so the repository does not keep a
        // reference to a screen that was passed in.
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveOrderId(String orderId) {
        prefs.edit().putString(KEY_ORDER_ID, orderId).apply();
    }

    public void saveTradeId(String tradeId) {
        prefs.edit().putString(KEY_TRADE_ID, tradeId).apply();
    }

    /** Puts the keyword first in the recent keywords, without repeating it. */
    public void addSearchKeyword(String keyword) {
        String stored = prefs.getString(KEY_SEARCH_KEYWORDS, "");
        List<String> keywords = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            keywords.addAll(Arrays.asList(stored.split("\n")));
        }
        // Removing the keyword first keeps only one copy of it: adding "A" to [B, A, C] gives [A,
        // B, C].
        keywords.remove(keyword);
        keywords.add(0, keyword);
        // Entries are dropped from the end, where the oldest are. With 10 stored and a new keyword
        // added, the 11th is removed.
        while (keywords.size() > MAX_KEYWORDS) {
            keywords.remove(keywords.size() - 1);
        }
        // apply() writes to disk in the background, but reads through this same prefs see the new
        // string at once.
        prefs.edit().putString(KEY_SEARCH_KEYWORDS, TextUtils.join("\n", keywords)).apply();
    }

    public void trackClick(String clickUrl) {
        track(clickUrl);
    }

    public void trackImpression(String impressionUrl) {
        track(impressionUrl);
    }

    private void track(final String url) {
        // Fire and forget: the request runs on the io scheduler and its response is closed unread.
        // onErrorComplete drops any network or bad-url error, so the caller never hears of a
        // failure.
        Completable.fromAction(() -> {
            Response response = client().newCall(new Request.Builder().url(url).build()).execute();
            response.close();
        }).subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe();
    }

    /**
     * Synchronized because track can run on several io threads at once, and this way only one
     * client is ever built.
     */
    private synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }
}
