/*
 * Binds the invoicing fragment's views by id when constructed and routes taps on tvDo and tvTips
 * to its onNormalClick; unbind undoes all of this. Both click listeners are ButterKnife debouncing
 * listeners, so a rapid second tap is dropped instead of triggering onNormalClick again.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ApplicationForInvoicingFragment_ViewBinding implements Unbinder {
    private ApplicationForInvoicingFragment target;

    private View tvTipsView;

    public ApplicationForInvoicingFragment_ViewBinding(ApplicationForInvoicingFragment target, View source) {
        this.target = target;

        target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
        View view;
        // tvDo is both a field and a click target, so the view is looked up once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.tvDo, "field 'tvDo' and method 'onNormalClick'");
        target.tvDo = Utils.castView(view, R.id.tvDo, "field 'tvDo'", TextView.class);
        // The view is kept here so unbind can detach its listener after the fragment's field has
        // been cleared.
        this.tvDoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNormalClick(p0);
            }

        });

        // tvTips only receives clicks and is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.tvTips, "method 'onNormalClick'");
        tvTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNormalClick(p0);
            }

        });

    }

    private View tvDoView;

    @Override
    public void unbind() {
        ApplicationForInvoicingFragment target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyView = null;
        target.cbAgree = null;
        target.tvDo = null;

        // Removing the listeners drops their references to the fragment.
        tvDoView.setOnClickListener(null);
        tvDoView = null;
        tvTipsView.setOnClickListener(null);
        tvTipsView = null;

    }
}
