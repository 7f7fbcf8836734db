/*
 * ButterKnife binding for InterfaceDisplayActivity: the constructor looks up the label and the
 * skin row in the inflated layout, stores them on the activity, and routes clicks on the skin row
 * and the display row to onClick. unbind reverses this and can be called only once.
 */
package com.app.shanghai.metro.ui.mine.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class InterfaceDisplayActivity_ViewBinding implements Unbinder {
  private InterfaceDisplayActivity target;

  private View viewChangeSkin;

  private View viewLayDisplay;

  public InterfaceDisplayActivity_ViewBinding(InterfaceDisplayActivity target, View source) {
    this.target = target;

    // findRequiredView fails at once if the layout lacks the id, so a missing view shows up at
    // bind time, not as a later null.
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'tvPage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.changeSkinLL, "field 'changeSkinLL' and method 'onClick'");
    target.changeSkinLL = Utils.castView(view, R.id.changeSkinLL, "field 'changeSkinLL'", LinearLayout.class);
    viewChangeSkin = view;
    // The debouncing listener drops a quick repeat click, so one tap cannot open the dialog or the
    // skins screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The display row is kept only for its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.layDisplay, "method 'onClick'");
    viewLayDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterfaceDisplayActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPage = null;
    target.changeSkinLL = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    viewChangeSkin.setOnClickListener(null);
    viewChangeSkin = null;
    viewLayDisplay.setOnClickListener(null);
    viewLayDisplay = null;
  }
}
