/*
 * Binds the three view fields of DayTicketInvalidFragment to the views with matching ids inside
 * the given root view. unbind clears those fields again. The binding keeps its target only until
 * unbind runs.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

public class DayTicketInvalidFragment_ViewBinding implements Unbinder {
  private DayTicketInvalidFragment target;

  public DayTicketInvalidFragment_ViewBinding(DayTicketInvalidFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or the view has the wrong type, and
    // names the field in its message.
    target.layEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layEmpty, "field 'layEmpty'", LinearLayout.class);
    target.pullToRefresh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", PullToRefreshLayout.class);
    target.recyView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DayTicketInvalidFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layEmpty = null;
    target.pullToRefresh = null;
    target.recyView = null;
  }
}
