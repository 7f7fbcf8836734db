/*
 * ButterKnife binding for LanguageActivity. The constructor looks up the three check boxes into
 * the activity's fields and gives each of the three rows a debounced listener that forwards to the
 * single onClick, which tells rows apart by view id. The row views are kept in fields only so that
 * unbind can remove their listeners.
 */
package com.app.shanghai.metro.ui.mine.language;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  private View layAutoView;

  private View layZhView;

  private View layEnView;

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view is not a CheckBox, so
    // layout and fields must stay in step.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layAuto, "method 'onClick'");
    layAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layZh, "method 'onClick'");
    layZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layEn, "method 'onClick'");
    layEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;

    // Listeners are removed so the rows no longer hold the cleared activity.
    layAutoView.setOnClickListener(null);
    layAutoView = null;
    layZhView.setOnClickListener(null);
    layZhView = null;
    layEnView.setOnClickListener(null);
    layEnView = null;
  }
}
