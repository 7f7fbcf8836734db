/*
 * Keeps a row of dot indicators and the route detail screen in step with the route pager. The
 * constructor adds one dot per Transit to the given LinearLayout and highlights the first.
 * onPageSelected then moves the highlight and asks the activity to show the selected route's
 * segments. The transit list is copied at construction, so the dots and details follow that
 * snapshot.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.output.planingDetailRes;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager选中事件
 *
 */
public class RouteDotsPageListener implements ViewPager.OnPageChangeListener {
    private int selectedDrawable = R.drawable.shape_circle_theme_bg;
    private int unselectedDrawable = R.drawable.shape_circle_gray_small_bg;
    /**
     * Applied as LayoutParams width and height, which are in pixels, together with 10-pixel
     * margins on each side.
     */
    private int dotSize = 30;
    /**
     * Fixed at construction; it gives the number of dots and the modulus used when moving the
     * highlight.
     */
    private int dotCount;
    private List<ImageView> dots = new ArrayList<>();
    RecommendRouteDetailAct activity;
    private List<Transit> transits = new ArrayList<>();

    public RouteDotsPageListener(RecommendRouteDetailAct act, Context context, ViewPager pager, LinearLayout linearDots,
            RecommendRouteDetailPresenter presenter, List<Transit>transits) {
        this.activity = act;
        this.dotCount = transits.size();
        this.transits.addAll(transits);
        ImageView dot;
        for (int i = 0; i < dotCount; i++) {
            dot = new ImageView(context);
            LinearLayout.LayoutParams parentParamsWrapContent = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            parentParamsWrapContent.leftMargin = 10;
            parentParamsWrapContent.rightMargin = 10;

            parentParamsWrapContent.width = dotSize;
            parentParamsWrapContent.height = dotSize;
            // The first dot starts highlighted to match the pager's initial page.
            if (i == 0) {
                dot.setBackgroundResource(selectedDrawable);
            } else {
                dot.setBackgroundResource(unselectedDrawable);
            }
            linearDots.addView(dot, parentParamsWrapContent);
            dots.add(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Exactly one dot ends up highlighted. With 3 dots and position 1, 1 % 3 = 1, so dot 1
        // gets the theme drawable and dots 0 and 2 get the gray one.
        for (int i = 0; i < dotCount; i++) {
            if (position % dotCount == i) {
                dots.get(i).setBackgroundResource(selectedDrawable);
            } else {
                dots.get(i).setBackgroundResource(unselectedDrawable);
            }
        }

        // Builds a detail response that holds only the selected route's segments, with no notices,
        // for the activity to render.
        planingDetailRes planingDetailRes = new planingDetailRes();
        planingDetailRes.segmentList = transits.get(position).segmentList;
        planingDetailRes.noticeList = null;
                activity.setPosition(position);
                activity.showRouteDetail(position,planingDetailRes);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
