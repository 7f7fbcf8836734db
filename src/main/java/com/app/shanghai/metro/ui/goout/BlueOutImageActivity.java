/*
 * Shows four local tip images in a banner that pages itself every three seconds without wrapping,
 * with a circle indicator following the banner's ViewPager. Selecting the fourth page stops the
 * automatic paging, and tapping that page opens the line list and closes this screen. Pausing the
 * screen also stops the paging.
 */
package com.app.shanghai.metro.ui.goout;

import abc.util.ActivityBinder;
import app.util.DensityUtil2;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.shanghai.library.widget.NetworkImageViewHolderNormalLocal;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.Arrays;

import me.relex.circleindicator.CircleIndicator;

public class BlueOutImageActivity extends BaseActivity {

    @BindView(R.id.banner)
    ConvenientBanner banner;

    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;

    /**
     * Page order follows this array. The checks for index 3 in onPageSelected and onLastPageClick
     * treat index 3 as the final page, so they rely on exactly four entries.
     */
    private Integer[] bannerImages = new Integer[]{
            R.drawable.bg_blue_tip1, R.drawable.bg_blue_tip2,
            R.drawable.bg_blue_tip3, R.drawable.bg_blue_tip4
    };

    /**
     * The layout must provide views with the banner and circleIndicator ids, because the binding
     * requires both.
     */
    @Override
    public int getContentLayout() {
        return R.layout.activity_blue_out;
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is used; this screen only displays static images.
        return null;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ActivityBinder.setStatusBarColor(this, R.color.transparent);
        // 设置指示器
        circleIndicator.configureIndicator(DensityUtil2.dp2px(this, 5.0F), DensityUtil2.dp2px(this, 5.0F),
                DensityUtil2.dp2px(this, 3.0F), R.animator.indicator_animator,
                R.animator.indicator_animator_reverse, R.drawable.shape_circle_whitebg,
                R.drawable.shape_circle_graybg);

        // 设置图片
        banner.setPages(new CBViewHolderCreator<NetworkImageViewHolderNormalLocal>() {
            @Override
            public NetworkImageViewHolderNormalLocal createHolder() {
                return new NetworkImageViewHolderNormalLocal();
            }
        }, Arrays.asList(bannerImages));

        // Every page is clickable, but only the last page does anything, through onLastPageClick.
        banner.setOnItemClickListener(position -> onLastPageClick(position));

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Stops the timer once the fourth page is selected, so automatic paging ends on
                // the final tip.
                if (i == 3) {
                    if (banner != null) {
                        banner.stopTurning();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Looping is turned off before the timer starts, so paging runs once from the first page
        // to the fourth.
        banner.setCanLoop(false);
        // The period is in milliseconds, so the banner advances one page every 3000 ms.
        banner.startTurning(3000L);
        //设置指示器
        circleIndicator.setViewPager(banner.getViewPager());
    }

    private void onLastPageClick(int index) {
        // Taps on earlier pages are ignored. Calling finish after opening the line list removes
        // this screen from the back stack.
        if (index == 3) {
            MetroNavigator.openLineList(this);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // initView is the only place that starts the timer, so paging stopped here does not
        // restart when the screen resumes.
        super.onPause();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.driverViewTips));
    }
}
