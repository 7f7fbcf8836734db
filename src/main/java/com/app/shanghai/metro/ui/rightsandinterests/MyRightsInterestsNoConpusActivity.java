/*
 * Screen with two swipeable tabs that list used coupons and used lotteries, each with
 * pull-to-refresh and load-more paging. initView inflates both pages into pageViews, styles the
 * tab strip and gives the pages to a ViewPager; initData then selects the tab named in the intent.
 * Each page's listener asks RightsInterestsPresenter for a page. The presenter answers through
 * onCouponsLoaded, onLotteriesLoaded or onError, which append to the matching list and toggle
 * between the list and the empty-state layout. The two tabs share pageSize but keep separate page
 * counters.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.content.Context;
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

import butterknife.BindView;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserCoupon;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil2;

public class MyRightsInterestsNoConpusActivity extends BaseActivity implements RightsInterestsView {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTab;

    private CouponPagerAdapter pagerAdapter;
    /**
     * Created in setupCouponPage; refresh clears it and each loaded page is appended.
     */
    private List<UserCoupon> coupons;
    PullToRefreshLayout couponRefresh;
    /**
     * 1-based coupon page counter, reset to 1 on refresh and raised before each load-more request.
     */
    private int couponPage = 1;
    private int pageSize = 10;
    private MyRightsInterestsAdapter couponAdapter;
    RecyclerView couponRecycler;
    LinearLayout noCouponLayout;
    LinearLayout layoutTop;
    private List<UserCoupon> lotteries = new ArrayList<>();// 奖券列表
    /**
     * Separate page counter for the lottery tab, managed the same way as couponPage.
     */
    private int lotteryPage = 1;
    private MyLotteriesAdapter lotteryAdapter;
    RecyclerView lotteryRecycler;
    PullToRefreshLayout lotteryRefresh;
    LinearLayout noLotteryLayout;
    /**
     * Order must follow the order pages are added to pageViews: coupon first, lottery second.
     */
    private String[] tabTitles = new String[]{"乘车券", "活动奖券"};
    private List<View> pageViews = new ArrayList<>();

    /**
     * Filled by the members injector during initInjector, not by ButterKnife.
     */
    RightsInterestsPresenter presenter;

    /**
     * Builds the coupon page with its code-entry top bar hidden and appends it to pageViews, so it
     * becomes tab 0.
     */
    private void setupCouponPage() {
        LayoutInflater lfInflater = (LayoutInflater) this
                .getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

        View child = lfInflater.inflate(R.layout.view_myrights_interests,
                null);
        layoutTop = child.findViewById(R.id.layTop);
        EditText editCoupon = child.findViewById(R.id.editCouponCode);
        couponRecycler = child.findViewById(R.id.recyCoupons);
        noCouponLayout = child.findViewById(R.id.layNoData);
        couponRefresh = child.findViewById(R.id.pullToRefresh);
        child.findViewById(R.id.tvNoCoupon).setVisibility(View.INVISIBLE);
        coupons = new ArrayList<>();
        layoutTop.setVisibility(View.GONE);
        couponAdapter = new MyRightsInterestsAdapter(coupons);
        couponRecycler.setLayoutManager(new LinearLayoutManager(this));
        couponRecycler.setAdapter(couponAdapter);
        couponRefresh.autoRefresh();
        couponRefresh.setCanLoadMore(true);
        couponRefresh.setRefreshListener(new PullRefreshListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request: from page 1, the first load-more asks for
                // page 2 with pageSize 10.
                couponPage++;
                presenter.loadUsedCouponPage(couponPage, pageSize);
            }

            @Override
            public void onRefresh() {
                // Clearing before the request lets the refreshed first page replace the old rows
                // rather than join them.
                coupons.clear();
                couponPage = 1;
                presenter.loadUsedCouponPage(couponPage, pageSize);
            }
        });
        pageViews.add(child);
    }


    /**
     * Mirrors setupCouponPage for the lottery tab, but its listener calls loadUsedCoupons, which
     * queries lotteries and answers through onLotteriesLoaded.
     */
    private void setupLotteryPage() {
        View child = LayoutInflater.from(this).inflate(R.layout.view_myrights_lotteries, null);
        lotteryRefresh = child.findViewById(R.id.pullToRefresh_lotteries);
        lotteryRecycler = child.findViewById(R.id.recyLotteries);
        noLotteryLayout = child.findViewById(R.id.layNoDataLotteries);
        child.findViewById(R.id.tvNoCoupon).setVisibility(View.INVISIBLE);
        lotteryAdapter = new MyLotteriesAdapter(lotteries, this);
        lotteryRecycler.setLayoutManager(new LinearLayoutManager(this));
        lotteryRecycler.setAdapter(lotteryAdapter);
        lotteryRefresh.autoRefresh();
        lotteryRefresh.setCanLoadMore(true);
        lotteryRefresh.setRefreshListener(new PullRefreshListener() {
            @Override
            public void onLoadMore() {
                lotteryPage++;
                presenter.loadUsedCoupons(lotteryPage, pageSize);
            }

            @Override
            public void onRefresh() {
                lotteryPage = 1;
                lotteries.clear();
                presenter.loadUsedCoupons(lotteryPage, pageSize);
            }
        });
        pageViews.add(child);
    }


    @Override
    public void onSessionExpired() {

    }

    @Override
    public void onCouponsLoaded(List<UserCoupon> items, int totalPage) {
        // Appending lets load-more pages build up; the empty layout shows only if the whole list
        // is still empty after this page.
        coupons.addAll(items);

        if (coupons.size() > 0) {
            couponAdapter.notifyDataSetChanged();
            noCouponLayout.setVisibility(View.GONE);
            couponRefresh.setVisibility(View.VISIBLE);

        } else {
            noCouponLayout.setVisibility(View.VISIBLE);
            couponRefresh.setVisibility(View.GONE);

        }
        // Both finish calls run because the callback cannot tell whether it answers a refresh or a
        // load-more.
        couponRefresh.finishRefresh();
        couponRefresh.finishLoadMore();
    }

    @Override
    public void onLotteriesLoaded(List<UserCoupon> items, int totalPage) {
        // A null or empty page adds nothing; for example, an empty page 3 after two full pages
        // still leaves 20 rows shown.
        if (items != null && items.size() > 0) {
            lotteries.addAll(items);
        }
        if (lotteries != null && lotteries.size() > 0) {
            lotteryAdapter.setNewData(lotteries);
            noLotteryLayout.setVisibility(View.GONE);
            lotteryRefresh.setVisibility(View.VISIBLE);
        } else {
            noLotteryLayout.setVisibility(View.VISIBLE);
            lotteryRefresh.setVisibility(View.GONE);
        }
        lotteryRefresh.finishLoadMore();
        lotteryRefresh.finishRefresh();
    }

    @Override
    public void initInjector() {
        // Injects presenter; setPresenter dereferences it, so this injection has to happen first.
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initData() {
        // Tab index comes from the launching intent and is applied to both the pager and the tab
        // strip so they agree.
        int currentTab = MetroNavigator.getIntExtra2(this);
        viewpager.setCurrentItem(currentTab);
        slidingTab.setCurrentTab(currentTab);
    }

    @Override
    public void initView() {

        // Clearing first keeps pageViews at exactly two entries if initView runs again.
        pageViews.clear();

        setupCouponPage();
        setupLotteryPage();
        // Sizes are converted from dp to pixels: each tab is 50dp wide and the indicator 30dp.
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

        pagerAdapter = new CouponPagerAdapter(pageViews);
        viewpager.setAdapter(pagerAdapter);
        // Called after setAdapter, with one title per page view; tabTitles and pageViews each hold
        // two entries here.
        slidingTab.setViewPager(viewpager, tabTitles);

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.invalidcoupons));

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_myrights_interests;
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this activity as the view so presenter callbacks reach it; presenter must
        // already be injected.
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Serves the prebuilt page views by index. instantiateItem returns the view itself as the page
     * key, which is why isViewFromObject compares by identity.
     */
    private class CouponPagerAdapter extends PagerAdapter {

        private List<View> views;


        public CouponPagerAdapter(List<View> vi) {
            views = vi;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removed views stay in the list and are added back unchanged if the page is created
            // again.
            container.removeView((View) object);

        }

        @Override
        public int getCount() {

            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

    }

    @Override
    public void onError(String msg) {
        // One error callback serves both tabs, so every refresh and load-more animation stops
        // whichever request failed.
        couponRefresh.finishRefresh();
        couponRefresh.finishLoadMore();
        lotteryRefresh.finishLoadMore();
        lotteryRefresh.finishRefresh();
        hideLoading();
    }

    @Override
    public void onActionSucceeded() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //触发
        FloatViewManager.getInstance().refresh();


    }

}
