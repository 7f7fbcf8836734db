/*
 * Binds recyDebit from the given view for DebitModeActivity using ButterKnife, and unbind clears
 * it again.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class DebitModeActivity_ViewBinding implements Unbinder {
    private DebitModeActivity target;

    public DebitModeActivity_ViewBinding(DebitModeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
        target.recyDebit = Utils.findRequiredViewAsType(source, R.id.recyDebit, "field 'recyDebit'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DebitModeActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyDebit = null;
    }
}
