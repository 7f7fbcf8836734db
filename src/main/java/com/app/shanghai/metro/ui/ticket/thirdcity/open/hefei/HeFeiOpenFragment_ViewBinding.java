/*
 * Butter Knife binding for the fragment's three views: the constructor looks each one up by id in
 * the inflated layout and assigns it to the field. unbind nulls them again and may run only once.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class HeFeiOpenFragment_ViewBinding implements Unbinder {
    private HeFeiOpenFragment target;

    public HeFeiOpenFragment_ViewBinding(HeFeiOpenFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or has another type, so the layout must contain all three
        // ids.
        target.recyOpenList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    }

    @Override
    public void unbind() {
        HeFeiOpenFragment target = this.target;
        // A second unbind fails here because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that a later call is detected even if this
        // one is interrupted.
        this.target = null;

        target.recyOpenList = null;
        target.successLayout = null;
        target.tvCityTips = null;
    }
}
