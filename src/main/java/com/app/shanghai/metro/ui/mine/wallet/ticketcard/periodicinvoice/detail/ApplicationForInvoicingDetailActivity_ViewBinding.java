/*
 * Binds the invoicing detail activity's views by id and routes clicks on tvDo to the activity's
 * onClick. unbind nulls those fields and removes the click listener, and it may run only once for
 * each binding.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ApplicationForInvoicingDetailActivity_ViewBinding implements Unbinder {
    private ApplicationForInvoicingDetailActivity target;

    /**
     * The tvDo view is kept here so unbind can detach its click listener after the activity's
     * fields have been cleared.
     */
    private View tvDoView;

    public ApplicationForInvoicingDetailActivity_ViewBinding(final ApplicationForInvoicingDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvOneCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOneCount, "field 'tvOneCount'", TextView.class);
        target.tvThreeCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvThreeCount, "field 'tvThreeCount'", TextView.class);
        // The description string only feeds the exception thrown when the layout has no view with
        // this id.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvDo, "field 'tvDo' and method 'onClick'");
        target.tvDo = butterknife.internal.Utils.castView(view, R.id.tvDo, "field 'tvDo'", TextView.class);
        tvDoView = view;
        // ButterKnife's debouncing listener ignores taps that follow too closely, which limits
        // repeated submit or confirm calls.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.layCheck = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layCheck, "field 'layCheck'", LinearLayout.class);
        target.tvApplyDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvApplyDate, "field 'tvApplyDate'", TextView.class);
        target.layTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layTips, "field 'layTips'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ApplicationForInvoicingDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing, because target was set to null
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvOneCount = null;
        target.tvThreeCount = null;
        target.tvDo = null;
        target.layCheck = null;
        target.tvApplyDate = null;
        target.layTips = null;

        tvDoView.setOnClickListener(null);
        tvDoView = null;
    }
}
