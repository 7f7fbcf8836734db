/*
 * ButterKnife binding for OutSuccessActivity: the constructor looks up each required view in
 * source by id, casts it and stores it in the activity's field, failing with an exception if a
 * view is missing or has the wrong type. tvHomeTick and tvTip get debounced click listeners that
 * forward to the activity's onClick, and their views are kept here so unbind can remove those
 * listeners. unbind nulls every bound field and listener and throws IllegalStateException if it is
 * called a second time.
 */
package com.app.shanghai.metro.ui.ticket.outsuccess;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.VideoJzvdStd;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class OutSuccessActivity_ViewBinding implements Unbinder {
  private OutSuccessActivity target;

  private View tvHomeTickView;

  private View tvTipView;

  public OutSuccessActivity_ViewBinding(final OutSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.recyAward = Utils.findRequiredViewAsType(source, R.id.recyAward, "field 'recyAward'", RecyclerView.class);
    target.tvOutName = Utils.findRequiredViewAsType(source, R.id.tvOutName, "field 'tvOutName'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ConvenientBanner.class);
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.ivDot, "field 'ivDot'", ImageView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHomeTick, "field 'tvHomeTick' and method 'onClick'");
    target.tvHomeTick = Utils.castView(view, R.id.tvHomeTick, "field 'tvHomeTick'", TextView.class);
    tvHomeTickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoJzvdStd = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoJzvdStd'", VideoJzvdStd.class);
    target.layAdvDetail = Utils.findRequiredViewAsType(source, R.id.layAdvDetail, "field 'layAdvDetail'", LinearLayout.class);
    // tvTip has no field in the activity and is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.tvTip, "method 'onClick'");
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OutSuccessActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a repeated unbind fail instead of
    // touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyAward = null;
    target.tvOutName = null;
    target.imgInfo = null;
    target.ivDot = null;
    target.tvGet = null;
    target.tvHomeTick = null;
    target.videoJzvdStd = null;
    target.layAdvDetail = null;

    tvHomeTickView.setOnClickListener(null);
    tvHomeTickView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
