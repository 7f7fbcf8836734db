/*
 * Butter Knife binding whose constructor looks up three views by id in the source view and assigns
 * them to the fragment's fields. findRequiredViewAsType throws if an id is missing or has the
 * wrong type, and the field names in the strings label that failure. unbind nulls those fields and
 * its own target reference, so a second unbind throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ChongQingOpenFragment_ViewBinding implements Unbinder {
    private ChongQingOpenFragment target;

    public ChongQingOpenFragment_ViewBinding(ChongQingOpenFragment target, View source) {
        this.target = target;

        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ChongQingOpenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyOpenList = null;
        target.successLayout = null;
        target.tvCityTips = null;
    }
}
