/*
 * Looks up each view field of ThridOpenRidingActivity by id under a source view and assigns it,
 * and unbind sets them all back to null.
 */
package com.app.shanghai.metro.ui.ticket.open;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ThridOpenRidingActivity_ViewBinding implements Unbinder {
    private ThridOpenRidingActivity target;

    public ThridOpenRidingActivity_ViewBinding(ThridOpenRidingActivity target, View source) {
        // The activity is kept only until unbind. Its being null marks the binding as already
        // cleared.
        this.target = target;

        // The required lookups fail when an id is missing or has the wrong view type, naming the
        // quoted field. The layout must therefore contain all ten ids bound here.
        target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.ivStep1, "field 'ivStep1'", ImageView.class);
        target.viewStep1 = Utils.findRequiredView(source, R.id.viewStep1, "field 'viewStep1'");
        target.viewStep1_2 = Utils.findRequiredView(source, R.id.viewStep1_2, "field 'viewStep1_2'");
        target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.ivStep2, "field 'ivStep2'", ImageView.class);
        target.viewStep2 = Utils.findRequiredView(source, R.id.viewStep2, "field 'viewStep2'");
        target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.ivStep3, "field 'ivStep3'", ImageView.class);
        target.tvOpenTips0 = Utils.findRequiredViewAsType(source, R.id.tvOpenTips0, "field 'tvOpenTips0'", TextView.class);
        target.tvOpenTips = Utils.findRequiredViewAsType(source, R.id.tvOpenTips, "field 'tvOpenTips'", TextView.class);
        target.tvOpenTips2 = Utils.findRequiredViewAsType(source, R.id.tvOpenTips2, "field 'tvOpenTips2'", TextView.class);
        target.tvOpenRiding = Utils.findRequiredViewAsType(source, R.id.tvOpenRiding, "field 'tvOpenRiding'", android.widget.Button.class);
    }

    @Override
    public void unbind() {
        ThridOpenRidingActivity target = this.target;
        // A second unbind throws because target is nulled first. After unbinding, every bound
        // field on the activity is null, so later code touching those views would hit null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStep1 = null;
        target.viewStep1 = null;
        target.viewStep1_2 = null;
        target.ivStep2 = null;
        target.viewStep2 = null;
        target.ivStep3 = null;
        target.tvOpenTips0 = null;
        target.tvOpenTips = null;
        target.tvOpenTips2 = null;
        target.tvOpenRiding = null;
    }
}
