/*
 * Shows a two-page ticket wallet for either one-day or three-day tickets, with an
 * effective-tickets page and an invalid-tickets page under a sliding tab strip. setActionBar reads
 * the launch bundle and derives the title, the card type, the pay type and the purchase flag.
 * initView then passes those values into both page fragments. That makes initView depend on
 * setActionBar having run first; otherwise the fragments get null codes and a false purchase flag.
 * The activity acts as the dependency component holder for its pages, and it supplies no presenter
 * of its own.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.CustomScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import app.di.ViewInjector;
import app.component.HasComponent;

import java.util.ArrayList;
import java.util.List;

public class CardPackageListActivity extends BaseActivity implements HasComponent<ViewInjector> {
    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    CustomScrollViewPager viewPager;
    /**
     * Holds the data-service component, not a presenter. It is injected into this activity and
     * returned by getComponent() for the hosted pages.
     */
    private ViewInjector presenter;
    /**
     * Order matters: index 0 titles the effective-tickets fragment and index 1 titles the
     * invalid-tickets fragment, matching the order they are added in initView.
     */
    private String[] tabTitles = new String[]{"有效票", "无效票"};
    private List<Fragment> fragments;
    private CardPackagePagerAdapter pagerAdapter;
    private String ticketType;
    private String cardType;
    private String payType;
    private boolean hasBuy;

    public void setPagerScrollable(boolean scrollable) {
        viewPager.setScrollable(scrollable);
    }

    @Override
    public ViewInjector getComponent() {
        return presenter;
    }

    @Override
    public void initInjector() {
        // The component must be stored before injection so that getComponent() returns it to the
        // fragments.
        presenter = getDataServiceComponent();
        presenter.inject(this);
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        slidingTabLayout.setTabSpaceEqual(false);
        slidingTabLayout.setUnderlineHeight(2);
        slidingTabLayout.setUnderlineColor(getResources().getColor(R.color.bg_white));
        slidingTabLayout.setIndicatorColor(getResources().getColor(R.color.bg_theme));
        slidingTabLayout.setIndicatorHeight(2);
        slidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.font_black));
        slidingTabLayout.setTextSelectColor(getResources().getColor(R.color.bg_theme));
        slidingTabLayout.setTabPadding(30);
        slidingTabLayout.setTextsize(14);
        slidingTabLayout.setUnderlineGravity(Gravity.BOTTOM);

        // cardType ("01" or "03") becomes the fragment's ticketCode argument, and hasBuy becomes
        // its hasBought argument.
        fragments.add(DayTicketEffectiveFragment.newInstance(cardType, payType, hasBuy));//有效票
        fragments.add(DayTicketInvalidFragment.newInstance(cardType, payType, hasBuy));//无效票

        pagerAdapter = new CardPackagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The adapter has to be set on the pager before linking the tab layout, because the tabs
        // are built from the pager with these titles.
        slidingTabLayout.setViewPager(viewPager, tabTitles);
    }

    @Override
    public void setActionBar() {
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        // With no bundle, ticketType stays null and hasBuy stays false. The null type then selects
        // the three-day branch below.
        if (bundle != null) {
            ticketType = bundle.getString("oneOrThree");
            payType = bundle.getString("payType");
            hasBuy = bundle.getBoolean("hasBuy");
        }
        // An empty or missing pay type falls back to the pay type stored for the user.
        if (TextUtils.isEmpty(payType)) {
            payType = AppUserInfoUitl.getInstance().getMetroPayType();
        }
        // Only the exact value "SPE_TICKET_01" gives a one-day ticket with card type "01". Any
        // other value, including null, gives the three-day title and "03".
        if (StringUtils.equals("SPE_TICKET_01", ticketType)) {
            setActivityTitle(getString(R.string.oneticket));
            cardType = "01";
        } else {
            setActivityTitle(getString(R.string.threeticket));
            cardType = "03";
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_card_package_list;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Serves the prebuilt fragment list, so the page count is fragments.size(), which is 2. Titles
     * are indexed in parallel from tabTitles.
     */
    private class CardPackagePagerAdapter extends FragmentPagerAdapter {
        public CardPackagePagerAdapter(FragmentManager fm) {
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
