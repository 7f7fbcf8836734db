/*
 * Connects a ScreenDialog to its layout. It assigns the screen image field and sends clicks on the
 * help and share views to the dialog's single onClick handler, which tells them apart by the
 * clicked view. The constructor must run after the dialog's content exists, and unbind undoes
 * every assignment and may run only once.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ScreenDialog_ViewBinding implements Unbinder {
  private ScreenDialog target;

  private View ivHelpView;

  private View ivShareView;

  public ScreenDialog_ViewBinding(ScreenDialog target) {
    // Searches the dialog window's decor view, so any view in the dialog's content can be found
    // from here.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenDialog_ViewBinding(final ScreenDialog target, View source) {
    this.target = target;

    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.ivScreen, "field 'ivScreen'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivHelp, "method 'onClick'");
    // Kept so unbind can detach this listener later.
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScreen = null;

    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
