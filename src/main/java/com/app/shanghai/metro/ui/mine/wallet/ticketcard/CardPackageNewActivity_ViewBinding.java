/*
 * Binds CardPackageNewActivity's two count texts and card list, and routes clicks on layOne and
 * layThree to its onClick through debouncing listeners. Those two views are kept only in this
 * object so unbind can detach their listeners. unbind clears the activity fields and throws if it
 * is called a second time.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class CardPackageNewActivity_ViewBinding implements Unbinder {
  private CardPackageNewActivity target;

  private View layOneView;

  private View layThreeView;

  public CardPackageNewActivity_ViewBinding(final CardPackageNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvDayStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDayStatus, "field 'tvDayStatus'", TextView.class);
    target.tvThreeStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvThreeStatus, "field 'tvThreeStatus'", TextView.class);
    // The list view must exist in the layout with this id and type, or binding fails here, before
    // initView sets up the adapter.
    target.recyCardList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyCardList, "field 'recyCardList'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layOne, "method 'onClick'");
    layOneView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.layThree, "method 'onClick'");
    layThreeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardPackageNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayStatus = null;
    target.tvThreeStatus = null;
    target.recyCardList = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    layOneView.setOnClickListener(null);
    layOneView = null;
    layThreeView.setOnClickListener(null);
    layThreeView = null;
  }
}
