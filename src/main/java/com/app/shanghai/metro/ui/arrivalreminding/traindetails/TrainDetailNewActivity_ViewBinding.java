/*
 * Butter Knife binding for TrainDetailNewActivity: the constructor looks up each required view in
 * source by id and assigns it to the activity's fields, and eight views also get a debounced click
 * listener that forwards to target.onClick. The viewXxx fields hold those clickable views only so
 * that unbind can detach their listeners. unbind also nulls each activity field and marks the
 * binding cleared, and it may run only once per binding.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.library.video2.JzvdStd;
import com.app.shanghai.metro.R;

public class TrainDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TrainDetailNewActivity target;

  /**
   * Clickable views kept for unbinding; only remindView and ivIndoor are also stored on the
   * activity, and the other six are bound for clicks only.
   */
  private View viewRemindView;

  private View viewIvIndoor;

  private View viewTvSetRemind;

  private View viewTvCancelRemind;

  private View viewTvAll;

  private View viewIvRefresh;

  private View viewViewTop;

  private View viewViewBottom;

  /**
   * Each lookup passes a description naming the field or method, which Butter Knife's Utils uses
   * in the error it throws when the id is missing or the view has the wrong type.
   */
  public TrainDetailNewActivity_ViewBinding(final TrainDetailNewActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view before it is cast to a field type and saved
    // in its viewXxx field.
    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", JzvdStd.class);
    target.tvStNo = Utils.findRequiredViewAsType(source, R.id.tvStNo, "field 'tvStNo'", TextView.class);
    target.ivLeftTips = Utils.findRequiredViewAsType(source, R.id.ivLeftTips, "field 'ivLeftTips'", ImageView.class);
    target.tvLeftTips = Utils.findRequiredViewAsType(source, R.id.tvLeftTips, "field 'tvLeftTips'", TextView.class);
    target.ivRightTips = Utils.findRequiredViewAsType(source, R.id.ivRightTips, "field 'ivRightTips'", ImageView.class);
    target.tvRightTips = Utils.findRequiredViewAsType(source, R.id.tvRightTips, "field 'tvRightTips'", TextView.class);
    target.tvStNameBottom = Utils.findRequiredViewAsType(source, R.id.tvStNameBottom, "field 'tvStNameBottom'", TextView.class);
    target.tvStName = Utils.findRequiredViewAsType(source, R.id.tvStName, "field 'tvStName'", TextView.class);
    target.cvTime = Utils.findRequiredViewAsType(source, R.id.cvTime, "field 'cvTime'", CountdownViewNormal.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layPreArrive = Utils.findRequiredViewAsType(source, R.id.layPreArrive, "field 'layPreArrive'", LinearLayout.class);
    target.tvArrived = Utils.findRequiredViewAsType(source, R.id.tvArrived, "field 'tvArrived'", TextView.class);
    target.ivBgc = Utils.findRequiredViewAsType(source, R.id.ivBgc, "field 'ivBgc'", ImageView.class);
    // remindView needs both a field and a click handler, so it is found untyped first, then cast
    // to StationRemindView, and the same View object is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.remindView, "field 'remindView' and method 'onClick'");
    target.remindView = Utils.castView(view, R.id.remindView, "field 'remindView'", StationRemindView.class);
    viewRemindView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners share target.onClick and pass it the clicked view as p0.
        target.onClick(p0);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    target.tvDirectionStName = Utils.findRequiredViewAsType(source, R.id.tvDirectionStName, "field 'tvDirectionStName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivIndoor, "field 'ivIndoor' and method 'onClick'");
    target.ivIndoor = Utils.castView(view, R.id.ivIndoor, "field 'ivIndoor'", ImageView.class);
    viewIvIndoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivShadowTop = Utils.findRequiredViewAsType(source, R.id.ivShadowTop, "field 'ivShadowTop'", ImageView.class);
    target.ivShadowBottom = Utils.findRequiredViewAsType(source, R.id.ivShadowBottom, "field 'ivShadowBottom'", ImageView.class);
    target.carriageView = Utils.findRequiredViewAsType(source, R.id.carriageView, "field 'carriageView'", CarriageViewNew.class);
    // Bound only for clicks: no activity field is set, just the listener and the viewXxx
    // reference.
    view = Utils.findRequiredView(source, R.id.tvSetRemind, "method 'onClick'");
    viewTvSetRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancelRemind, "method 'onClick'");
    viewTvCancelRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onClick'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRefresh, "method 'onClick'");
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTop, "method 'onClick'");
    viewViewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewBottom, "method 'onClick'");
    viewViewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainDetailNewActivity target = this.target;
    // A binding whose target is already null has been unbound, so a repeat call fails here before
    // any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no view references after
    // unbinding.
    target.mVideoView = null;
    target.tvStNo = null;
    target.ivLeftTips = null;
    target.tvLeftTips = null;
    target.ivRightTips = null;
    target.tvRightTips = null;
    target.tvStNameBottom = null;
    target.tvStName = null;
    target.cvTime = null;
    target.tvTime = null;
    target.layPreArrive = null;
    target.tvArrived = null;
    target.ivBgc = null;
    target.remindView = null;
    target.tvNext = null;
    target.tvDirection = null;
    target.tvDirectionStName = null;
    target.ivIndoor = null;
    target.ivShadowTop = null;
    target.ivShadowBottom = null;
    target.carriageView = null;

    // Each listener is removed before its reference is dropped, because each anonymous listener
    // holds the activity as target.
    viewRemindView.setOnClickListener(null);
    viewRemindView = null;
    viewIvIndoor.setOnClickListener(null);
    viewIvIndoor = null;
    viewTvSetRemind.setOnClickListener(null);
    viewTvSetRemind = null;
    viewTvCancelRemind.setOnClickListener(null);
    viewTvCancelRemind = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewViewTop.setOnClickListener(null);
    viewViewTop = null;
    viewViewBottom.setOnClickListener(null);
    viewViewBottom = null;
  }
}
