/*
 * Assigns the fragment's view fields from a source view and wires the message button to the
 * fragment's click method; unbind reverses both. Every lookup is required and throws when the id
 * is missing or has another type, so the source must already hold the whole layout. Between
 * construction and unbind the fragment may use the fields. After unbind they are null, so any
 * later access fails.
 */
package com.app.shanghai.metro.ui.home;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

/**
 * Binds HomeFragmentNew's views from base_recycler_home_view and sends flMessage clicks to click.
 * The views of the list header are found through the header view by the fragment itself.
 */
public class HomeFragmentNew_ViewBinding implements Unbinder {
  private HomeFragmentNew target;

  /**
   * Kept only so unbind can reach the view again.
   */
  private View flMessageView;

  /**
   * source is the root searched for every id, and it must contain all ten ids below, including
   * flMessage.
   */
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    target.flHead = Utils.findRequiredViewAsType(source, R.id.flHead, "field 'flHead'", FrameLayout.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
    target.layWeather = Utils.findRequiredViewAsType(source, R.id.layWeather, "field 'layWeather'", LinearLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
    target.recyInfo = Utils.findRequiredViewAsType(source, R.id.recyInfo, "field 'recyInfo'", RecyclerView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tvMessageCount, "field 'tvMessageCount'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    // flMessage has no field on the fragment. The view is held here only so unbind() can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.flMessage, "method 'click'");
    flMessageView = view;
    // The debouncing listener drops extra clicks that come in quick succession, so a burst of taps
    // calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click receives the flMessage view as its argument.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragmentNew target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no reference to these views after unbind.
    target.flHead = null;
    target.ivWeather = null;
    target.layWeather = null;
    target.pullToRefresh = null;
    target.recyInfo = null;
    target.tvCityName = null;
    target.tvMessageCount = null;
    target.tvTemperature = null;
    target.tvWeather = null;

    // Removing the listener drops the callback's reference to the fragment.
    flMessageView.setOnClickListener(null);
    flMessageView = null;
  }
}
