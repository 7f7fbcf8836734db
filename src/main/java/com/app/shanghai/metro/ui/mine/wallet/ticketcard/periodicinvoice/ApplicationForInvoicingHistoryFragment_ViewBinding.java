/*
 * Binds the history fragment's RecyclerView by id on construction and clears it on unbind. unbind
 * may run only once; a second call throws IllegalStateException because the target reference is
 * already cleared.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import butterknife.internal.Utils;

public class ApplicationForInvoicingHistoryFragment_ViewBinding implements Unbinder {
    private ApplicationForInvoicingHistoryFragment target;

    public ApplicationForInvoicingHistoryFragment_ViewBinding(ApplicationForInvoicingHistoryFragment target, View source) {
        this.target = target;

        target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApplicationForInvoicingHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyView = null;

    }
}
