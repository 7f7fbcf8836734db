/*
 * Looks up each required view in the inflated layout and stores it in OpenRidingActivity's fields,
 * failing with a named message when an id is missing. It routes submit clicks to onViewClicked.
 * unbind reverses this once, nulling the fields and the listener.
 */
package com.app.shanghai.metro.ui.ticket.open;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds the step bar, the identity form and the pay type container of OpenRidingActivity.
 */
public class OpenRidingActivity_ViewBinding implements Unbinder {
    private OpenRidingActivity target;
    private View viewSubmit;

    public OpenRidingActivity_ViewBinding(final OpenRidingActivity target, View source) {
        this.target = target;

        target.recyStep = Utils.findRequiredViewAsType(source, R.id.recyStep, "field 'recyStep'", RecyclerView.class);
        target.layVerify = Utils.findRequiredViewAsType(source, R.id.layVerify, "field 'layVerify'", LinearLayout.class);
        target.spCertType = Utils.findRequiredViewAsType(source, R.id.spCertType, "field 'spCertType'", Spinner.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", EditText.class);
        target.etCertNo = Utils.findRequiredViewAsType(source, R.id.etCertNo, "field 'etCertNo'", EditText.class);
        // The description names both the field and the click method, so a missing view reports
        // both.
        View view = Utils.findRequiredView(source, R.id.tvVerifySubmit, "field 'tvVerifySubmit' and method 'onViewClicked'");
        target.tvVerifySubmit = Utils.castView(view, R.id.tvVerifySubmit, "field 'tvVerifySubmit'", Button.class);
        viewSubmit = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flPayType = Utils.findRequiredViewAsType(source, R.id.flPayType, "field 'flPayType'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        OpenRidingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyStep = null;
        target.layVerify = null;
        target.spCertType = null;
        target.etRealName = null;
        target.etCertNo = null;
        target.tvVerifySubmit = null;
        target.flPayType = null;

        // Removing the listener drops its hold on the activity, so the view no longer keeps it
        // reachable.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
