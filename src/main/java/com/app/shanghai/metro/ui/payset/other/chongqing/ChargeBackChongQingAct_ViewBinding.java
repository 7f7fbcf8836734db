/*
 * Looks up the activity's recyChargeBack RecyclerView from the root view when constructed, and
 * clears it again on unbind.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ChargeBackChongQingAct_ViewBinding implements Unbinder {

    private ChargeBackChongQingAct activity;

    public ChargeBackChongQingAct_ViewBinding(ChargeBackChongQingAct activity, View root) {
        this.activity = activity;
        // Throws if the layout has no recyChargeBack view or that view is not a RecyclerView.
        activity.recyChargeBack = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.recyChargeBack, "field 'recyChargeBack'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        ChargeBackChongQingAct target = activity;
        // unbind works only once; a second call finds activity null and throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            activity = null;
            target.recyChargeBack = null;
        }
    }
}
