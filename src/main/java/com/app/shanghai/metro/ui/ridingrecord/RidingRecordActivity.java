/*
 * Hosts a pager screen with a single tab. initView builds one title and one RidingRecordFragment,
 * wraps them in a FragmentPagerAdapter and links the pager to a sliding tab strip. The activity
 * has no presenter and an empty initData, so list loading happens in the fragment, which reaches
 * the injector through getComponent.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.component.HasComponent;
import app.di.ViewInjector;

public class RidingRecordActivity extends BaseActivity implements HasComponent<ViewInjector> {

    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Set in initInjector, so getComponent returns null until initInjector has run.
     */
    private ViewInjector component;
    private String[] tabTitles;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    public ViewInjector getComponent() {
        return component;
    }

    @Override
    public void initInjector()    {
        component = getDataServiceComponent();
        component.inject(this);
    }

    @Override
    public void initView() {
        MetroNavigator.getStringExtra2(this);
        // TabPagerAdapter reads titles and fragments by the same position, so this array needs as
        // many entries as the fragments list; here both hold one.
        tabTitles = new String[]{   getString(R.string.shanghai)};
        slidingTabLayout.setTabSpaceEqual(true);
        slidingTabLayout.setUnderlineHeight(2);
        slidingTabLayout.setUnderlineColor(getResources().getColor(R.color.bg_white));
        slidingTabLayout.setIndicatorColor(getResources().getColor(R.color.bg_theme));
        slidingTabLayout.setIndicatorHeight(2);
        slidingTabLayout.setDividerColor(getResources().getColor(R.color.bg_window));
        slidingTabLayout.setTextSelectColor(getResources().getColor(R.color.bg_theme));
        slidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.font_black));
        slidingTabLayout.setDividerWidth(1);
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setUnderlineGravity(Gravity.BOTTOM);
        // The list is filled before the adapter is created and set, because getCount and getItem
        // read it.
        fragments = new ArrayList<>();
        //地铁
        fragments.add(new RidingRecordFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the tab strip is linked to a pager that already has its pages,
        // with one title per page.
        slidingTabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.riding_record));
    }


    @Override
    public void initData() {

    }

    @Override
    public BasePresenter setPresenter() {
        // The activity keeps no presenter; record loading goes through the fragment's own
        // presenter.
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_riding_record;
    }


    /**
     * Non-static, so it can read the activity's fragments list and tabTitles array: getCount
     * follows the list size, and getPageTitle indexes tabTitles with the same position used by
     * getItem.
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
