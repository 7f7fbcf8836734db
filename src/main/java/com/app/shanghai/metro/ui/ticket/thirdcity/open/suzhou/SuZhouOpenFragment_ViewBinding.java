/*
 * ButterKnife binding that finds the list, the success layout and the tips text by id in the given
 * root view and assigns them to the fragment, then nulls them on unbind. findRequiredViewAsType
 * throws if an id is missing or the view has the wrong type.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class SuZhouOpenFragment_ViewBinding implements Unbinder {

  private SuZhouOpenFragment target;

  public SuZhouOpenFragment_ViewBinding(SuZhouOpenFragment target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override public void unbind() {
    SuZhouOpenFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
