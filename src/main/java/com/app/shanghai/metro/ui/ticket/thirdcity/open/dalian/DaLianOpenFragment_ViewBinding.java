/*
 * ButterKnife binding that sets DaLianOpenFragment's three view fields from the inflated root and
 * clears them again on unbind. The constructor looks up each view by id and throws if one is
 * missing or has another type. unbind nulls its own target first, so a second call throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class DaLianOpenFragment_ViewBinding implements Unbinder {
    private DaLianOpenFragment target;

    public DaLianOpenFragment_ViewBinding(DaLianOpenFragment target, View source) {
        this.target = target;

        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    }

    @Override
    public void unbind() {
        DaLianOpenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyOpenList = null;
        target.successLayout = null;
        target.tvCityTips = null;
    }
}
