/*
 * The constructor looks up both TextViews in source, and a missing id or a wrong type stops
 * binding with an exception. unbind clears target before nulling the fields.
 */
package com.app.shanghai.metro.ui.aboutinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Wires the activity's fields to views in the layout; unbind undoes every one of them.
 */
public class AboutInfoAct_ViewBinding implements Unbinder {
  private AboutInfoAct target;

  public AboutInfoAct_ViewBinding(final AboutInfoAct target, View source) {
    this.target = target;

    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutInfoAct target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvVersion = null;
  }
}
