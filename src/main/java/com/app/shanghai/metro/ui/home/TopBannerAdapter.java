/*
 * ViewPager adapter that builds one rounded ImageView per banner when the pager asks for a page,
 * removes it when the page is dropped, and sends taps to onBannerClick. Each tap is first reported
 * to the presenter. The banner's clickType and fields then decide where it opens and whether
 * reportAdvClick sends an analytics event. reportAdvClick is the hook a subclass overrides, so the
 * waist banner shares all the page and tap logic.
 */
package com.app.shanghai.metro.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.util.ImageLoader2;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the Home tab's top banner: one picture per banner. A tap opens the banner's target, the
 * same way the head banner does: a "native" click type is an in-app shortcut code, otherwise the
 * click url opens as a web page, otherwise the inline tinyTitle and tinyContent as HTML; the click
 * is reported through the presenter.
 */
public class TopBannerAdapter extends PagerAdapter {

    /**
     * Protected so a subclass can send its own analytics event with it.
     */
    protected final Context context;
    private final List<BannerAd> banners;
    /**
     * May be null. Taps then still open their target, but no click is reported.
     */
    private final HomeStationCallbacks presenter;

    public TopBannerAdapter(Context context, List<BannerAd> banners, HomeStationCallbacks presenter) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 and no page is built.
        this.banners = banners != null ? banners : new ArrayList<BannerAd>();
        this.presenter = presenter;
    }

    /** The banner of a page; positions past the end wrap round, as an endless pager asks for them. */
    public BannerAd getBanner(int position) {
        return banners.get(position % banners.size());
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its ImageView itself, which is why instantiateItem returns the
        // view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerAd banner = getBanner(position);
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the picture to fill the page, whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader2.loadRounded(context, imageView, banner.imageUrl, 5);
        // The banner is captured per page, so a tap opens the banner that page was built for.
        imageView.setOnClickListener(v -> onBannerClick(banner));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This cast works because instantiateItem returned the view itself as the key.
        container.removeView((View) object);
    }

    /** Rebuilds every page on notifyDataSetChanged, so new heights and pictures take effect. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    void onBannerClick(BannerAd banner) {
        if (presenter != null) {
            // Reported before any navigation and on every tap, including taps on banners that have
            // no target and open nothing.
            presenter.reportBannerClick(banner.buryingPointModel);
        }
        // The order of checks decides the target. A "native" banner is always a shortcut code,
        // even with a web-like clickUrl. Any other banner with a clickUrl opens it as a web page
        // and is also counted by JiCeUtil. The inline HTML is used only when clickUrl is empty,
        // and that path sends no reportAdvClick event.
        if (TextUtils.equals("native", banner.clickType)) {
            MetroNavigator.handleShortcutCode(context, banner.clickUrl);
            reportAdvClick(banner.title);
        } else if (!TextUtils.isEmpty(banner.clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(context, banner.title, banner.clickUrl);
            reportAdvClick(banner.title);
            JiCeUtil.getInstance().clickStatistics(context, banner);
        } else if (!TextUtils.isEmpty(banner.tinyContent)) {
            MetroNavigator.openHtml(context, new HtmlBean(banner.tinyTitle, banner.tinyContent));
        }
    }

    /** Reports an opened banner to analytics as a top-banner click. */
    void reportAdvClick(String title) {
        MobUtil.onHomeTopAdvEvent(context, title);
    }
}
