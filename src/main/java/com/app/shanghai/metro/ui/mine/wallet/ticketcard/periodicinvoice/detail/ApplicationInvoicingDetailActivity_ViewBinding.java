/*
 * Binds the read-only invoice screen's two date views and two count views by id, and clears them
 * again in unbind. No click handlers are attached.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ApplicationInvoicingDetailActivity_ViewBinding implements Unbinder {
    private ApplicationInvoicingDetailActivity target;

    public ApplicationInvoicingDetailActivity_ViewBinding(ApplicationInvoicingDetailActivity target, View source) {
        this.target = target;

        target.tvDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvApplyDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvApplyDate, "field 'tvApplyDate'", TextView.class);
        target.tvOneCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOneCount, "field 'tvOneCount'", TextView.class);
        target.tvThreeCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvThreeCount, "field 'tvThreeCount'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplicationInvoicingDetailActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvApplyDate = null;
        target.tvOneCount = null;
        target.tvThreeCount = null;
    }
}
