/*
 * Connects InSuccessActivity's annotated fields and click handler to the inflated view tree. The
 * constructor looks up each required view by id, casts it, and stores it in its field. It wraps
 * the activity's onClick in a debouncing listener on the home-ticket text, the refund button and
 * the tip text, and keeps those three views so unbind can remove the listeners. unbind clears
 * every field and listener once; a second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.VideoJzvdStd;
import com.bigkoo.convenientbanner.ConvenientBanner;

import me.relex.circleindicator.CircleIndicator;

public class InSuccessActivity_ViewBinding implements Unbinder {
  private InSuccessActivity activity;

  private View homeTickView;

  private View refundView;

  private View tipView;

  public InSuccessActivity_ViewBinding(final InSuccessActivity target, View source) {
    this.activity = target;

    // Reused for the three clickable views, and each one is saved to its own field before the next
    // lookup.
    View view;
    target.tvInStationName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInStationName, "field 'tvInStationName'", TextView.class);
    target.imgInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ConvenientBanner.class);
    target.tvSecond = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.ivDot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivDot, "field 'ivDot'", ImageView.class);
    target.videoJzvdStd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video, "field 'videoJzvdStd'", VideoJzvdStd.class);
    // tvHomeTick is both a field and a click target, so it is found once, cast separately and then
    // given a listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvHomeTick, "field 'tvHomeTick' and method 'onClick'");
    target.tvHomeTick = butterknife.internal.Utils.castView(view, R.id.tvHomeTick, "field 'tvHomeTick'", TextView.class);
    homeTickView = view;
    // Debouncing ignores further clicks until the next main-loop pass, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layAdvDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layAdvDetail, "field 'layAdvDetail'", LinearLayout.class);
    // btnRefund and tvTip have no field; they are kept only so unbind can detach their listeners.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnRefund, "method 'onClick'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvTip, "method 'onClick'");
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InSuccessActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above.
    this.activity = null;

    target.tvInStationName = null;
    target.imgInfo = null;
    target.tvSecond = null;
    target.viewPager = null;
    target.circleIndicator = null;
    target.ivDot = null;
    target.videoJzvdStd = null;
    target.tvHomeTick = null;
    target.layAdvDetail = null;

    homeTickView.setOnClickListener(null);
    homeTickView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
