/*
 * Finds the dialog's panel and grid in the inflated view and assigns them to its fields. Clicks on
 * tvKnow go to the dialog's onClick through a debouncing listener, and unbind reverses all of
 * this.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class AchievenementDialog_ViewBinding implements Unbinder {
    private AchievenementDialog target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View tvKnowView;

    public AchievenementDialog_ViewBinding(AchievenementDialog target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or has the wrong type, and the message
        // names the field.
        target.mDialogLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);
        target.recyAchievenment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyAchievenment, "field 'recyAchievenment'", RecyclerView.class);
        View view;
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvKnow, "method 'onClick'");
        tvKnowView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AchievenementDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind fail at the check above.
        this.target = null;

        target.mDialogLayout = null;
        target.recyAchievenment = null;

        tvKnowView.setOnClickListener(null);
        tvKnowView = null;
    }
}
