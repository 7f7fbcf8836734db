/*
 * ButterKnife binding for ScanActivity. The constructor looks up both views by id under the source
 * view and assigns them to the activity's fields, failing if either view is missing or of the
 * wrong type. unbind sets the fields back to null and can succeed only once.
 */
package com.app.shanghai.metro.ui.scan;

import butterknife.internal.Utils;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds ScanActivity's camera preview surface and tip text from activity_scan.
 */
public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, after which null marks the binding as cleared.
   */
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.svScanPreview = Utils.findRequiredViewAsType(source, R.id.svScanPreview, "field 'svScanPreview'", SurfaceView.class);
    target.tvScanTip = Utils.findRequiredViewAsType(source, R.id.tvScanTip, "field 'tvScanTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svScanPreview = null;
    target.tvScanTip = null;
  }
}
