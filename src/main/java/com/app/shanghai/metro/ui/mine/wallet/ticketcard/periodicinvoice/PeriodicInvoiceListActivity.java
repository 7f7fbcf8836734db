/*
 * Hosts the two invoicing fragments in a tabbed pager: the first tab lists records the user can
 * apply for, the second shows the application history. It supplies the ViewInjector component the
 * fragments inject from and styles the tab strip. It also switches the title and right-title
 * button per page, since only the first fragment uses that button for select-all. A successful
 * result for request code 1000 moves the pager to the history tab.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.di.ViewInjector;

import app.component.HasComponent;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.PageChangeListener;
import com.app.shanghai.metro.widget.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 定期票发票管理列表
 */
public class PeriodicInvoiceListActivity extends BaseActivity implements HasComponent<ViewInjector> {
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTabLayout;
    private InvoicePagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private String[] tabTitles;

    private ViewInjector component;

    public PeriodicInvoiceListActivity() {
        // Titles are matched to fragments by index, so their order must follow the order in which
        // initView adds the fragments.
        tabTitles = new String[]{"可申领发票","申领发票历史"};

    }

    @Override
    public BasePresenter setPresenter() {
        // The activity has no presenter of its own; each fragment creates its own.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInjector() {
        // The component is stored so that getComponent can return it later to the fragments.
        component = getDataServiceComponent();
        component.inject(this);
    }

    @Override
    public ViewInjector getComponent() {
        return component;
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        slidingTabLayout.setTabSpaceEqual(false);
        slidingTabLayout.setUnderlineHeight(2f);
        slidingTabLayout.setUnderlineColor(getResources().getColor(R.color.bg_white));
        slidingTabLayout.setIndicatorColor(getResources().getColor(R.color.bg_theme));
        slidingTabLayout.setIndicatorHeight(2f);
        slidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.font_black));
        slidingTabLayout.setTextSelectColor(getResources().getColor(R.color.bg_theme));
        slidingTabLayout.setTabPadding(30f);
        slidingTabLayout.setTextsize(15f);
        slidingTabLayout.setUnderlineGravity(Gravity.BOTTOM);

        // Index 0 is the selectable list and index 1 the history. onActivityResult and the page
        // listener both rely on this order.
        fragments.add(ApplicationForInvoicingFragment.newInstance());
        fragments.add(ApplicationForInvoicingHistoryFragment.newInstance());
        pagerAdapter = new InvoicePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager, tabTitles);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Guards against a null viewPager, which unbind clears.
            if(viewPager!=null) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle("购票订单列表");

        viewPager.addOnPageChangeListener(new PageChangeListener(new PageChangeListener.onPageSelectListener() {
            @Override
            public void onPageSelectListener(int i) {
                if (i == 0) {
                    // The right-title button carries the first fragment's select-all action, so it
                    // is shown only on page 0 and hidden on the history page.
                    mTvRightTitle.setVisibility(View.VISIBLE);
                    setActivityTitle("购票订单列表");
                } else {
                    mTvRightTitle.setVisibility(View.GONE);
                    setActivityTitle("发票提货单列表");
                }

            }
        }));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_periodic_invoice;
    }

    private class InvoicePagerAdapter extends FragmentPagerAdapter {

        public InvoicePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Both the count and the titles come from the activity's arrays, so fragments and
            // tabTitles must have the same length.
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
