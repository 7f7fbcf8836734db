/*
 * ButterKnife binding for PreViewActivity. It fills ivInvoice from the source view and clears it
 * on unbind. Only this one view is bound, and no click listener is attached.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.preview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of PreViewActivity by id and wires its click handlers; unbind clears them again.
 */
public class PreViewActivity_ViewBinding implements Unbinder {
  private PreViewActivity target;

  public PreViewActivity_ViewBinding(final PreViewActivity target, View source) {
    this.target = target;

    target.ivInvoice = Utils.findRequiredViewAsType(source, R.id.ivInvoice, "field 'ivInvoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreViewActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInvoice = null;
  }
}
