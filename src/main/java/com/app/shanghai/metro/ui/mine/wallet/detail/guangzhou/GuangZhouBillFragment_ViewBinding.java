/*
 * Binds the fragment's seven views by id from the given root and wires the tvBack view to the
 * fragment's onClick, then undoes both on unbind. findRequiredViewAsType and findRequiredView fail
 * when an id is missing, so the layout must contain each one, tvBack included.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;

public class GuangZhouBillFragment_ViewBinding implements Unbinder {
  private GuangZhouBillFragment target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View backView;

  public GuangZhouBillFragment_ViewBinding(final GuangZhouBillFragment target, View source) {
    this.target = target;

    View view;
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'mImageLogo'", ImageView.class);
    target.mTvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'mTvHeadName'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'mLlTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
    target.scrollNoticeView = Utils.findRequiredViewAsType(source, R.id.scrollNoticeView, "field 'scrollNoticeView'", ScrollTextView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    backView = view;
    // The debouncing listener forwards a click to target.onClick with the clicked view, and
    // onClick switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GuangZhouBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as spent, so any later unbind call throws above.
    this.target = null;

    target.mImageLogo = null;
    target.mTvHeadName = null;
    target.mLlTop = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.scrollNoticeView = null;
    target.layEmpty = null;

    // Removing the listener drops its captured reference to the fragment before the view reference
    // is cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
