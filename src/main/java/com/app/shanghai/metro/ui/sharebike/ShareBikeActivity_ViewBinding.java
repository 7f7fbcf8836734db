/*
 * ButterKnife binding that fills ShareBikeActivity's flShareBikeContent field from the inflated
 * layout and clears it on unbind. The two-argument constructor does the lookup. unbind nulls both
 * the stored target and the field, and may run only once per binding.
 */
package com.app.shanghai.metro.ui.sharebike;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds ShareBikeActivity's content frame from activity_share_bike.
 */
public class ShareBikeActivity_ViewBinding implements Unbinder {
  private ShareBikeActivity target;

  public ShareBikeActivity_ViewBinding(ShareBikeActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShareBikeActivity_ViewBinding(ShareBikeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a FrameLayout, so the
    // layout must contain such a view under this id.
    target.flShareBikeContent = Utils.findRequiredViewAsType(source, R.id.flShareBikeContent, "field 'flShareBikeContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShareBikeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flShareBikeContent = null;
  }
}
