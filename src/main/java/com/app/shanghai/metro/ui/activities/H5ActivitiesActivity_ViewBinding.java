/*
 * Binds seven views of H5ActivitiesActivity, searching either the window's decor view or a given
 * root. Every lookup is required, so a missing id or a view of another type stops the binding with
 * an exception and leaves later fields unset. unbind clears target first and then nulls every
 * field, so the activity keeps no view references afterwards.
 */
package com.app.shanghai.metro.ui.activities;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds H5ActivitiesActivity's web content frame, progress bar and title bar views from
 * activity_activities_content. The activity sets its own click listeners.
 */
public class H5ActivitiesActivity_ViewBinding implements Unbinder {
  private H5ActivitiesActivity target;

  public H5ActivitiesActivity_ViewBinding(H5ActivitiesActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public H5ActivitiesActivity_ViewBinding(H5ActivitiesActivity target, View source) {
    this.target = target;

    // Frame into which the activity places its web content.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.mContentLayout, "field 'mContentLayout'", FrameLayout.class);
    // Progress bar for page loading, bound like the rest as a required view of the exact type.
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'webViewProgressBar'", ProgressBar.class);
    // ivBack is a TextView in the layout, matching the field's type despite its id.
    target.mTvLeft2Title = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mTvLeft2Title'", TextView.class);
    // The share, collection and like icons are all ImageViews, and a layout that changes one of
    // them to another view type breaks binding here.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    // Centre title of the bar, the last lookup, so it stays unset if any earlier view is missing.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tvCenterTitle, "field 'tvCenterTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    H5ActivitiesActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound. A field added to the constructor
    // needs a matching line here.
    target.mContentLayout = null;
    target.webViewProgressBar = null;
    target.mTvLeft2Title = null;
    target.ivShare = null;
    target.ivCollection = null;
    target.ivZan = null;
    target.tvCenterTitle = null;
  }
}
