/*
 * Shows a swipeable carousel of rounded banner images with a circle indicator, and opens a
 * banner's click link when it is tapped. Both constructors inflate the layout, bind the pager and
 * indicator, and call init, which installs an adapter over an empty list. setValue swaps in a new
 * list and refreshes the adapter. The adapter reads bannerInfoList and radius each time it builds
 * a page.
 */
package com.app.shanghai.metro.widget;

import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.output.BannerAd;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class SlideImageView extends RelativeLayout {

  @BindView(R.id.viewPager)
  ViewPager viewPager;
  @BindView(R.id.circleIndicator)
  CircleIndicator circleIndicator;

  private ArrayList<BannerAd> bannerInfoList;
  private SlideImagePagerAdapter slideImagePagerAdapter;
  /**
   * Corner radius passed to the image loader for each page; defaults to 2.
   */
  private int radius = 2;

  public SlideImageView(Context context) {
    super(context);
    inflate(context, R.layout.view_slide_image, this);
    ButterKnife.bind(this);
    init();
  }

  public SlideImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.view_slide_image, this);
    ButterKnife.bind(this);
    init();
  }

  public void init() {
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    setLayoutParams(layoutParams);
    // Indicator dots are 5dp wide and tall with a 2dp margin, converted to pixels for this
    // screen's density.
    circleIndicator.configureIndicator(DensityUtil2.dp2px(getContext(), 5f), DensityUtil2.dp2px(getContext(), 5f), DensityUtil2.dp2px(getContext(), 2f),
        R.animator.indicator_animator, R.animator.indicator_animator, R.drawable.banner_position, R.drawable.banner_normal);
    bannerInfoList = new ArrayList<>();
    slideImagePagerAdapter = new SlideImagePagerAdapter();
    viewPager.setAdapter(slideImagePagerAdapter);
  }

  public void setValue(ArrayList<BannerAd> banner) {
    this.bannerInfoList = banner;
    slideImagePagerAdapter.notifyDataSetChanged();
    // The indicator is linked to the pager only when there are at least two banners.
    if (banner.size() > 1) {
      circleIndicator.setViewPager(viewPager);
    }
  }

  public void setValue(ArrayList<BannerAd> banner, int radius) {
    this.bannerInfoList = banner;
    slideImagePagerAdapter.notifyDataSetChanged();
    if (banner.size() > 1) {
      circleIndicator.setViewPager(viewPager);
    }
    this.radius = radius;
  }

  class SlideImagePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      // Page count follows the current list, so a refresh after setValue changes how many pages
      // exist.
      return bannerInfoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // Pages are the ImageViews themselves, so the key returned by instantiateItem is compared by
      // identity.
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      ImageView imageView = new ImageView(getContext());
      LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      imageView.setLayoutParams(layoutParams);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      ImageLoader2.loadRounded(getContext(), imageView, bannerInfoList.get(position).imageUrl, radius);
      // position is captured per page, so each tap opens the banner that page was built for.
      imageView.setOnClickListener(view -> openBanner(position, view));
      container.addView(imageView);
      return imageView;
    }

    private void openBanner(int position, View view) {
      // Tapping a banner with a null or empty click URL does nothing; other URLs go to
      // MetroNavigator.openH5WithLoginCheck with an empty string as the second argument.
      if (!TextUtils.isEmpty(bannerInfoList.get(position).clickUrl)) {
        MetroNavigator.openH5WithLoginCheck(getContext(), "", bannerInfoList.get(position).clickUrl);
      }
    }
  }
}
