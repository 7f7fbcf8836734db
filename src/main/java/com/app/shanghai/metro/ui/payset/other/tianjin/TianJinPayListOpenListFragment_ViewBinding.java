/*
 * Binds the fragment's view fields to views found by id under the given root, and routes
 * tvPayStatus clicks to clickListener; unbind reverses all of this. Each lookup fails with an
 * exception naming the field if the view is missing or has the wrong type.
 */
package com.app.shanghai.metro.ui.payset.other.tianjin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TianJinPayListOpenListFragment_ViewBinding implements Unbinder {
  private TianJinPayListOpenListFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View clickTarget;

  public TianJinPayListOpenListFragment_ViewBinding(final TianJinPayListOpenListFragment target,
      View source) {
    this.target = target;
    target.recyPaySet = Utils.findRequiredViewAsType(source, R.id.recyPaySet, "field 'recyPaySet'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tvPayStatus, "field 'tvPayStatus' and method 'clickListener'");
    target.tvPayStatus = Utils.castView(view, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
    clickTarget = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
    // them to clickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.ivPay, "field 'ivPay'", ImageView.class);
  }

  @Override
  public void unbind() {
    TianJinPayListOpenListFragment target = this.target;
    // A second unbind finds target null and throws. The fields are nulled afterwards so the
    // fragment keeps no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyPaySet = null;
    target.tvPayStatus = null;
    target.tvPayName = null;
    target.txt1 = null;
    target.txt2 = null;
    target.ivPay = null;

    clickTarget.setOnClickListener(null);
    clickTarget = null;
  }
}
