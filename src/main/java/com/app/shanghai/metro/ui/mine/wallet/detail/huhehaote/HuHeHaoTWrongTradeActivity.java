/*
 * Hosts three tab pages in a sliding tab bar over a pager: two no-match fragments, with indexes 0
 * and 1, and one supply fragment. initData reads the starting tab from the "PARCELABLE" intent
 * extra, calls fetchQcSdkConfig on the presenter and refreshes the float view manager.
 * loadFirstPage, a view callback, then builds the pages and selects that tab. The component built
 * in initInjector is exposed through getComponent, and closing the screen posts a RefreshEvent on
 * the default EventBus.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import app.di.ViewInjector;

import app.component.HasComponent;

import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.bean.huhehaote.OrderDetailModel;
import com.app.shanghai.metro.bean.huhehaote.OrderListModel;
import com.app.shanghai.metro.bean.huhehaote.SingleTradeModel;
import com.app.shanghai.metro.bean.huhehaote.StationModel;
import com.app.shanghai.metro.bean.huhehaote.SupplyOrderModel;
import com.app.shanghai.metro.AppEvents.RefreshEvent;
import com.app.shanghai.metro.widget.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuHeHaoTWrongTradeActivity extends BaseActivity<HuHeHaoTePresenter> implements BillDetailView, HasComponent<ViewInjector> {
    private ViewInjector component;
    /**
     * Package-private for injection; setPresenter needs it set before it runs.
     */
    HuHeHaoTePresenter presenter;

    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private int startPage = 0;
    /**
     * Titles by tab position; getPageTitle indexes this array, so it must stay as long as the
     * fragments list.
     */
    private String[] tabTitles = {"未匹配", "待补登","待补款"};
    private List<Fragment> fragments;

    @Override
    public int getContentLayout() {
        return R.layout.activity_huhehaote_wrong_trade;
    }

    @Override
    public ViewInjector getComponent() {
        // Null until initInjector runs.
        return component;
    }

    @Override
    public HuHeHaoTePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle("未完成订单");
    }

    @Override
    public void initData() {
        // Defaults to 0, the first tab, when the extra is absent.
        startPage = getIntent().getIntExtra("PARCELABLE", 0);

        presenter.fetchQcSdkConfig();
        FloatViewManager.getInstance().refresh();
    }

    @Override
    public void initInjector() {
        // Stored before inject is called, so getComponent returns it from then on.
        component = getDataServiceComponent();
        component.inject(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadFirstPage() {
        // Builds the tab pages on the UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragments list is filled before the adapter is created, because getCount and
                // getItem read it.
                fragments = new ArrayList<>();
                fragments.add(HuHeHaoTeNoMatchFragment.newInstance(0));
                fragments.add(HuHeHaoTeNoMatchFragment.newInstance(1));
                fragments.add(HuHeHaoTeSupplyFragment.newInstance());

                // Tabs take their own text width instead of sharing it equally; the indicator and
                // the underline are both 2 units high, with the underline at the bottom.
                slidingTabLayout.setTabSpaceEqual(false);
                slidingTabLayout.setUnderlineHeight(2);
                slidingTabLayout.setUnderlineColor(getResources().getColor(R.color.bg_white));
                slidingTabLayout.setIndicatorColor(getResources().getColor(R.color.bg_theme));
                slidingTabLayout.setIndicatorHeight(2);
                slidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.bg_gray_8c));
                slidingTabLayout.setTextSelectColor(getResources().getColor(R.color.font_black));
                slidingTabLayout.setTabPadding(30);
                slidingTabLayout.setTextsize(15);
                slidingTabLayout.setUnderlineGravity(Gravity.BOTTOM);

                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                // With three pages, a limit of 3 keeps every page alive while tabs are switched,
                // so each fragment's state survives.
                viewPager.setOffscreenPageLimit(fragments.size());
                slidingTabLayout.setViewPager(viewPager, tabTitles);
                // Selecting startPage last applies the tab read in initData once the pager has its
                // adapter.
                viewPager.setCurrentItem(startPage);
            }
        });
    }

    @Override
    public void showUnpayError(String message) {

    }

    @Override
    public void onLoadFailed(String message) {

    }

    @Override
    public void onQueryError(String message) {

    }

    @Override
    public void onSupplySuccess() {

    }

    @Override
    public void onSupplyFailed() {

    }

    @Override
    public void showOrderDetail(OrderDetailModel model) {

    }

    @Override
    public void showOrderDetailError(String message) {

    }

    @Override
    public void onRepaySuccess() {

    }

    @Override
    public void onRepayFailed() {

    }

    @Override
    public void showOrderList(List<OrderListModel> orderList) {

    }

    @Override
    public void showTradeList(List<SingleTradeModel> tradeListData) {

    }

    @Override
    public void showTradeListError(List<SingleTradeModel> tradeListData) {

    }

    @Override
    public void showStationList(List<StationModel> stationListData) {

    }

    @Override
    public void showSupplyOrder(SupplyOrderModel model) {

    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void showFailMessage(String message) {

    }

    @Override
    public void showLoadError(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posted after the screen is torn down, so any RefreshEvent subscriber learns that this
        // screen has closed.
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Serves pages straight from the fragments list and titles from tabTitles, both by position.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
