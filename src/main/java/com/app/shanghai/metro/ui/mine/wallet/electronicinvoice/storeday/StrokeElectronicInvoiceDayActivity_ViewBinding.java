/*
 * ButterKnife binding for the day-ticket invoice screen. The constructor looks up seven views by
 * id and type and assigns them to the activity. It then attaches debounced listeners to btnApply
 * and laySelectAll that forward the clicked view to onClick, which tells them apart by id. unbind
 * reverses all of this once: it nulls the activity's fields, removes both listeners and drops its
 * own references.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.shanghai.library.refresh.PullToRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of StrokeElectronicInvoiceDayActivity by id and wires its click handlers; unbind clears them again.
 */
public class StrokeElectronicInvoiceDayActivity_ViewBinding implements Unbinder {
  /**
   * Set until the first unbind. A null here marks the binding as already cleared.
   */
  private StrokeElectronicInvoiceDayActivity target;

  /**
   * Kept only so unbind can detach the listeners attached in the constructor.
   */
  private View btnApplyView;
  private View laySelectAllView;

  public StrokeElectronicInvoiceDayActivity_ViewBinding(final StrokeElectronicInvoiceDayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails unless the layout has the id with a view of the declared type, so the
    // layout and the field types must change together.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.recyEle = Utils.findRequiredViewAsType(source, R.id.recyEle, "field 'recyEle'", RecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    target.flCommit = Utils.findRequiredViewAsType(source, R.id.flCommit, "field 'flCommit'", FrameLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnApply, "method 'onClick'");
    btnApplyView = view;
    // The debouncing wrapper ignores a tap that comes too soon after another, which keeps a double
    // tap on apply from opening the apply screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laySelectAll, "method 'onClick'");
    laySelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StrokeElectronicInvoiceDayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefresh = null;
    target.recyEle = null;
    target.tvAmount = null;
    target.tvCount = null;
    target.cbAll = null;
    target.flCommit = null;
    target.tvNotice = null;
    // Listeners are cleared so the views stop calling into the activity after unbind.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    laySelectAllView.setOnClickListener(null);
    laySelectAllView = null;
  }
}
