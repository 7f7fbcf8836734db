/*
 * Looks up the three views of WuXiPayListOpenFragment in the inflated layout and assigns them to
 * its fields, then clears those fields again on unbind. findRequiredViewAsType throws if an id is
 * missing from the layout or its view has the wrong type.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class WuXiPayListOpenFragment_ViewBinding implements Unbinder {
    private WuXiPayListOpenFragment target;

    public WuXiPayListOpenFragment_ViewBinding(WuXiPayListOpenFragment target, View source) {
        this.target = target;

        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    }

    @Override
    public void unbind() {
        WuXiPayListOpenFragment target = this.target;
        // unbind may be called only once: a second call throws because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyOpenList = null;
        target.successLayout = null;
        target.tvCityTips = null;
    }
}
