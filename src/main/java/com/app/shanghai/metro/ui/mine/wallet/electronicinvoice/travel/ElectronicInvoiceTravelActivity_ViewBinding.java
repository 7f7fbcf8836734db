/*
 * Butter Knife binding for the activity. It looks up each bound view by id, casts it to the
 * field's type, and routes clicks on layCheckEle to onClick through a debouncing listener. unbind
 * reverses all of it.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ElectronicInvoiceTravelActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceTravelActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is nulled.
   */
  private View layCheckEleView;

  public ElectronicInvoiceTravelActivity_ViewBinding(final ElectronicInvoiceTravelActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyTravel = Utils.findRequiredViewAsType(source, R.id.recyTravel, "field 'recyTravel'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // findRequiredView throws if the id is absent from the layout. The message names both the
    // field and the onClick method bound to this view.
    view = Utils.findRequiredView(source, R.id.layCheckEle, "field 'layCheckEle' and method 'onClick'");
    target.layCheckEle = Utils.castView(view, R.id.layCheckEle, "field 'layCheckEle'", LinearLayout.class);
    layCheckEleView = view;
    // The debouncing listener ignores rapid repeat taps, so the preview is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicInvoiceTravelActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyTravel = null;
    target.tvStatus = null;
    target.tvCheck = null;
    target.tvCount = null;
    target.layCheckEle = null;
    target.tvDesc = null;

    layCheckEleView.setOnClickListener(null);
    layCheckEleView = null;
  }
}
