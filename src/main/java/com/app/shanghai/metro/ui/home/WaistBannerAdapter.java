/*
 * Waist-banner pager that reuses all of TopBannerAdapter and only swaps the analytics event sent
 * when a banner is opened.
 */
package com.app.shanghai.metro.ui.home;

import android.content.Context;

import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.utils.MobUtil;

import java.util.ArrayList;

/**
 * Pages of the Home tab's waist banner (the strip in the middle of the page): pictures and taps as
 * the top banner's, the click reported to analytics as a bottom-banner click.
 */
public class WaistBannerAdapter extends TopBannerAdapter {

    public WaistBannerAdapter(Context context, ArrayList<BannerAd> banners, HomeStationCallbacks presenter) {
        super(context, banners, presenter);
    }

    /**
     * Replaces the top-banner event; the presenter click report and the navigation in
     * onBannerClick are unchanged.
     */
    @Override
    void reportAdvClick(String title) {
        MobUtil.onHomeBottomAdvEvent(context, title);
    }
}
