/*
 * Binds a ShoppingFragment's view fields to the views of an inflated layout and routes clicks on
 * five views to the fragment's onViewClicked. The constructor looks up each required view by id
 * and keeps its own reference to every view it gives a click listener. The lookup fails when a
 * view is missing or has the wrong type. unbind undoes this once: it clears the target's fields,
 * detaches the listeners from the kept views and drops them. A second unbind throws.
 */
package com.app.shanghai.metro.ui.shopping;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ShoppingFragment target;

  /**
   * The five view references are kept only so unbind can remove their click listeners;
   * positionView has no matching field on the fragment.
   */
  private View cateringView;

  private View scenicView;

  private View hotelView;

  private View playView;

  private View positionView;

  public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every one of these ids.
    target.mImgDown = Utils.findRequiredViewAsType(source, R.id.imgDown, "field 'mImgDown'", ImageView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'mTvPosition'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'mImgClear'", ImageView.class);
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.toolBarLayout, "field 'mToolBarLayout'", LinearLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'mSearchLayout'", LinearLayout.class);
    target.mTopLine = Utils.findRequiredView(source, R.id.topLine, "field 'mTopLine'");
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'mBottomLine'");
    target.mTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabRadioGroup, "field 'mTabRadioGroup'", RadioGroup.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    // Reused for each clickable view: it is found, cast into the target field, saved for unbind
    // and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rbCatering, "field 'mRbCatering' and method 'onViewClicked'");
    target.mRbCatering = Utils.castView(view, R.id.rbCatering, "field 'mRbCatering'", RadioButton.class);
    cateringView = view;
    // The debouncing listener ignores rapid repeat clicks. All five listeners pass the clicked
    // view to the same onViewClicked, so that method gets the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbScenic, "field 'mRbScenic' and method 'onViewClicked'");
    target.mRbScenic = Utils.castView(view, R.id.rbScenic, "field 'mRbScenic'", RadioButton.class);
    scenicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbHotel, "field 'mRbHotel' and method 'onViewClicked'");
    target.mRbHotel = Utils.castView(view, R.id.rbHotel, "field 'mRbHotel'", RadioButton.class);
    hotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbPlay, "field 'mRbPlay' and method 'onViewClicked'");
    target.mRbPlay = Utils.castView(view, R.id.rbPlay, "field 'mRbPlay'", RadioButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'webViewProgressBar'", ProgressBar.class);
    // This layout is only wired for clicks: it is not stored on the fragment, only kept so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.positionLayout, "method 'onViewClicked'");
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingFragment target = this.target;
    // A second unbind fails fast here instead of reaching the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before the fields are reset.
    this.target = null;

    target.mImgDown = null;
    target.mTvPosition = null;
    target.mEtSearch = null;
    target.mImgClear = null;
    target.mToolBarLayout = null;
    target.mSearchLayout = null;
    target.mTopLine = null;
    target.mBottomLine = null;
    target.mTabRadioGroup = null;
    target.mPullToRefresh = null;
    target.mRbCatering = null;
    target.mRbScenic = null;
    target.mRbHotel = null;
    target.mRbPlay = null;
    target.flContent = null;
    target.webViewProgressBar = null;

    // Removing the listeners drops the anonymous classes' hold on the target, so views that
    // outlive unbind no longer call into the fragment.
    cateringView.setOnClickListener(null);
    cateringView = null;
    scenicView.setOnClickListener(null);
    scenicView = null;
    hotelView.setOnClickListener(null);
    hotelView = null;
    playView.setOnClickListener(null);
    playView = null;
    positionView.setOnClickListener(null);
    positionView = null;
  }
}
