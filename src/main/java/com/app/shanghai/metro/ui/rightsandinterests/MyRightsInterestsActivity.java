/*
 * Two paged lists of the user's items in a ViewPager with tabs. initView inflates the coupon page
 * and then the lottery page into pageViews, whose order must match tabTitles, and hands them to
 * PageViewAdapter; initData picks the tab and refreshes both lists. Each page keeps its own list,
 * page number and refresh layout. A pull-down clears its list and asks the presenter for page 1,
 * and a pull-up asks for the next page. The presenter answers through onCouponsLoaded or
 * onLotteriesLoaded, which append and decide whether more pages can load.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserCoupon;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil2;

/**
 * The user's rights and interests: the ride coupons still to use on the first tab, with a field to
 * redeem a coupon code, and the lottery prizes still to use on the second. The tab to show comes
 * from the launching intent (the lotteries deep link passes its page). The title's right text opens
 * the used and expired items.
 */
public class MyRightsInterestsActivity extends BaseActivity implements RightsInterestsView {

    ViewPager viewpager;
    SlidingTabLayout slidingTab;

    RightsInterestsPresenter presenter;

    /**
     * Filled by setupCouponPage and then setupLotteryPage; PageViewAdapter holds this same list
     * object, so its order is the page order.
     */
    private final List<View> pageViews = new ArrayList<>();
    /**
     * Index 0 names the coupon page and index 1 the lottery page; its length also bounds the tab
     * index accepted in initData.
     */
    private final int[] tabTitles = {R.string.rights_tab_coupons, R.string.rights_tab_lotteries};

    private final List<UserCoupon> coupons = new ArrayList<>();
    /**
     * The last coupon page asked for, starting at 1; it is raised before a load-more request and
     * set back to 1 on refresh.
     */
    private int couponPage = 1;
    private final int pageSize = 10;
    private MyRightsInterestsAdapter couponAdapter;
    PullToRefreshLayout couponRefresh;
    LinearLayout noCouponLayout;
    EditText editCouponCode;

    private final List<UserCoupon> lotteries = new ArrayList<>();
    /**
     * Same role as couponPage, for the lottery list; both lists use pageSize 10.
     */
    private int lotteryPage = 1;
    private MyLotteriesAdapter lotteryAdapter;
    PullToRefreshLayout lotteryRefresh;
    LinearLayout noLotteryLayout;

    /**
     * The coupon page; index 0 of pageViews, matching the first tab title.
     */
    private void setupCouponPage() {
        // Inflated without a parent; PageViewAdapter adds it to the pager when the page is needed.
        View child = LayoutInflater.from(this).inflate(R.layout.view_myrights_interests, null);
        editCouponCode = child.findViewById(R.id.editCouponCode);
        RecyclerView couponRecycler = child.findViewById(R.id.recyCoupons);
        noCouponLayout = child.findViewById(R.id.layNoData);
        couponRefresh = child.findViewById(R.id.pullToRefresh);
        child.findViewById(R.id.tvExchange).setOnClickListener(v -> onExchangeClick());
        couponAdapter = new MyRightsInterestsAdapter(coupons);
        couponRecycler.setLayoutManager(new LinearLayoutManager(this));
        couponRecycler.setAdapter(couponAdapter);
        couponRefresh.setCanLoadMore(true);
        couponRefresh.setRefreshListener(new PullRefreshListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, so onCouponsLoaded compares the page just asked for
                // with totalPage.
                couponPage++;
                presenter.loadCouponPageByStatus(couponPage, pageSize, CouponStatus.GRANTED.getCopunCode());
            }

            @Override
            public void onRefresh() {
                // Emptied before the request is sent, so the first answer starts a fresh list
                // instead of being appended to the old one.
                coupons.clear();
                couponPage = 1;
                presenter.loadCouponPageByStatus(couponPage, pageSize, CouponStatus.GRANTED.getCopunCode());
            }
        });
        // Added first, so it is page 0.
        pageViews.add(child);
    }

    /**
     * The lottery page; index 1 of pageViews, matching the second tab title.
     */
    private void setupLotteryPage() {
        View child = LayoutInflater.from(this).inflate(R.layout.view_myrights_lotteries, null);
        lotteryRefresh = child.findViewById(R.id.pullToRefresh_lotteries);
        RecyclerView lotteryRecycler = child.findViewById(R.id.recyLotteries);
        noLotteryLayout = child.findViewById(R.id.layNoDataLotteries);
        lotteryAdapter = new MyLotteriesAdapter(lotteries, this);
        lotteryRecycler.setLayoutManager(new LinearLayoutManager(this));
        lotteryRecycler.setAdapter(lotteryAdapter);
        lotteryRefresh.setCanLoadMore(true);
        lotteryRefresh.setRefreshListener(new PullRefreshListener() {
            @Override
            public void onLoadMore() {
                lotteryPage++;
                // The lottery list asks through a different presenter method from the coupon list,
                // with the same GRANTED status code.
                presenter.loadCouponsByStatus(lotteryPage, pageSize, CouponStatus.GRANTED.getCopunCode());
            }

            @Override
            public void onRefresh() {
                lotteryPage = 1;
                lotteries.clear();
                presenter.loadCouponsByStatus(lotteryPage, pageSize, CouponStatus.GRANTED.getCopunCode());
            }
        });
        // Added second, so it is page 1.
        pageViews.add(child);
    }

    /**
     * An empty code is not sent.
     */
    private void onExchangeClick() {
        // Surrounding spaces are dropped, so a code of only spaces counts as empty and shows the
        // hint instead of being sent.
        String code = editCouponCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showMsg(getString(R.string.coupon_code_hint));
            return;
        }
        presenter.submitCouponCode(code);
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        viewpager = findViewById(R.id.viewpager);
        slidingTab = findViewById(R.id.slidingTab);
        // Emptied first, so the two pages always land at indexes 0 and 1.
        pageViews.clear();
        setupCouponPage();
        setupLotteryPage();
        slidingTab.setTabWidth(DensityUtil2.dp2px(this, 50));
        slidingTab.setIndicatorWidth(DensityUtil2.dp2px(this, 30));
        slidingTab.setUnderlineHeight(2);
        slidingTab.setUnderlineColor(getResources().getColor(R.color.bg_white));
        slidingTab.setIndicatorColor(getResources().getColor(R.color.bg_theme));
        slidingTab.setIndicatorHeight(2);
        slidingTab.setTextSelectColor(getResources().getColor(R.color.bg_theme));
        slidingTab.setTextUnselectColor(getResources().getColor(R.color.font_gray_8));
        slidingTab.setDividerWidth(1);
        slidingTab.setTextsize(14);
        slidingTab.setUnderlineGravity(Gravity.BOTTOM);
        // Both pages must be in pageViews before the adapter is set, since the adapter reads its
        // size from that list.
        viewpager.setAdapter(new PageViewAdapter(pageViews));
        slidingTab.setViewPager(viewpager, new String[]{getString(tabTitles[0]), getString(tabTitles[1])});
    }

    @Override
    public void initData() {
        // No tab extra (-1) shows the coupons.
        int currentTab = Math.max(0, MetroNavigator.getIntExtra2(this));
        // A value past the last tab, for example 5, is ignored and the pager stays on its first
        // page.
        if (currentTab < tabTitles.length) {
            viewpager.setCurrentItem(currentTab);
            slidingTab.setCurrentTab(currentTab);
        }
        // Both lists are refreshed, not only the one on screen, so switching tabs finds data
        // already asked for.
        couponRefresh.autoRefresh();
        lotteryRefresh.autoRefresh();
        // The coupons are seen now, so their unread count is reset.
        presenter.confirmAction();
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Myrightsandinterests));
        // The tab index is read when the text is tapped, not when the bar is set up, so it is the
        // tab shown then: 0 for coupons, 1 for lotteries.
        setActivityRight(getString(R.string.invalidcoupons),
                v -> MetroNavigator.openMyRightsNoCompus(this, viewpager.getCurrentItem()));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_myrights_interests;
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Coupon pages are appended; only a fully empty list shows the no-data layout.
     */
    @Override
    public void onCouponsLoaded(List<UserCoupon> items, int totalPage) {
        // A null page adds nothing but still ends the refresh and updates the no-data view.
        if (items != null) {
            coupons.addAll(items);
        }
        couponAdapter.notifyDataSetChanged();
        noCouponLayout.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
        // Example: with totalPage 3, more can load after page 2 but not after page 3; a totalPage
        // of 0 turns load more off at once.
        couponRefresh.setCanLoadMore(couponPage < totalPage);
        // Both finish calls are made, since the same callback answers a pull-down and a pull-up.
        couponRefresh.finishRefresh();
        couponRefresh.finishLoadMore();
    }

    @Override
    public void onLotteriesLoaded(List<UserCoupon> items, int totalPage) {
        if (items != null) {
            lotteries.addAll(items);
        }
        lotteryAdapter.notifyDataSetChanged();
        // The no-data layout shows only when the whole list is empty, not just the page that came
        // back.
        noLotteryLayout.setVisibility(lotteries.isEmpty() ? View.VISIBLE : View.GONE);
        lotteryRefresh.setCanLoadMore(lotteryPage < totalPage);
        lotteryRefresh.finishRefresh();
        lotteryRefresh.finishLoadMore();
    }

    /**
     * Called by the presenter once a coupon code is redeemed: the field is cleared and the coupon
     * list reloaded, so the new coupon shows.
     */
    @Override
    public void onSessionExpired() {
        // The code field is cleared and the list emptied before page 1 is asked for, the same
        // steps as the coupon page's pull-down.
        editCouponCode.setText("");
        coupons.clear();
        couponPage = 1;
        presenter.loadCouponPageByStatus(couponPage, pageSize, CouponStatus.GRANTED.getCopunCode());
    }

    @Override
    public void onActionSucceeded() {
        AppUserInfoUitl.getInstance().saveUserCoupon(0);
    }

    @Override
    public void onError(String msg) {
        // Every pending refresh and load-more on both pages is ended, since the message does not
        // say which request failed.
        couponRefresh.finishRefresh();
        couponRefresh.finishLoadMore();
        lotteryRefresh.finishRefresh();
        lotteryRefresh.finishLoadMore();
        hideLoading();
        // An empty message only ends the loading state; nothing is shown.
        if (!TextUtils.isEmpty(msg)) {
            showMsg(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first.
        FloatViewManager.getInstance().refresh();
    }

    /**
     * Pager over the two inflated pages.
     */
    private static class PageViewAdapter extends PagerAdapter {
        /**
         * The activity's own pageViews list, not a copy; pages are reused rather than inflated
         * again.
         */
        private final List<View> views;

        PageViewAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored view itself is added and returned, which is why isViewFromObject can
            // compare by identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed from the pager only; it stays in views and keeps its state, such as text
            // typed into the code field, for the next instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
