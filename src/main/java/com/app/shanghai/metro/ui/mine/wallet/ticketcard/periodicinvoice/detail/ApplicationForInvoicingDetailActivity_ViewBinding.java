package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Binds the activity's views and routes clicks on tvDo to onClick; unbind reverses both.
 */
public class ApplicationForInvoicingDetailActivity_ViewBinding implements Unbinder {
    private ApplicationForInvoicingDetailActivity target;

    private View tvDoView;

    public ApplicationForInvoicingDetailActivity_ViewBinding(final ApplicationForInvoicingDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvDate = abc.t0.c.c(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvOneCount = abc.t0.c.c(source, R.id.tvOneCount, "field 'tvOneCount'", TextView.class);
        target.tvThreeCount = abc.t0.c.c(source, R.id.tvThreeCount, "field 'tvThreeCount'", TextView.class);
        // tvDo is looked up once and kept, because unbind must clear its listener after the
        // target's fields are nulled.
        view = abc.t0.c.b(source, R.id.tvDo, "field 'tvDo' and method 'onClick'");
        target.tvDo = abc.t0.c.a(view, R.id.tvDo, "field 'tvDo'", TextView.class);
        tvDoView = view;
        view.setOnClickListener(new abc.t0.b() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.layCheck = abc.t0.c.c(source, R.id.layCheck, "field 'layCheck'", LinearLayout.class);
        target.tvApplyDate = abc.t0.c.c(source, R.id.tvApplyDate, "field 'tvApplyDate'", TextView.class);
        target.layTips = abc.t0.c.c(source, R.id.layTips, "field 'layTips'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ApplicationForInvoicingDetailActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvOneCount = null;
        target.tvThreeCount = null;
        target.tvDo = null;
        target.layCheck = null;
        target.tvApplyDate = null;
        target.layTips = null;

        // Removing the listener stops the view from holding a reference back to the activity.
        tvDoView.setOnClickListener(null);
        tvDoView = null;
    }
}
