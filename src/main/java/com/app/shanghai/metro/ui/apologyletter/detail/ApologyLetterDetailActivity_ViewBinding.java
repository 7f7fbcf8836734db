package com.app.shanghai.metro.ui.apologyletter.detail;

import abc.t0.b;
import abc.t0.c;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * Wires this activity's bound views and both button clicks to its fields and onClick.
 */
public class ApologyLetterDetailActivity_ViewBinding implements Unbinder {
    private ApologyLetterDetailActivity target;

    private View viewBtnSave;
    private View viewBtnEmail;

    public ApologyLetterDetailActivity_ViewBinding(final ApologyLetterDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rlApology = c.c(source, R.id.rlApology, "field 'rlApology'", RelativeLayout.class);
        target.tvContent = c.c(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.ivRed = c.c(source, R.id.ivRed, "field 'ivRed'", ImageView.class);
        target.tvDate = c.c(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvLetterInvocing = c.c(source, R.id.tvLetterInvocing, "field 'tvLetterInvocing'", TextView.class);
        // Both buttons route to the same onClick, which switches on the view id.
        view = c.b(source, R.id.btnSave, "method 'onClick'");
        viewBtnSave = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = c.b(source, R.id.btnEmail, "method 'onClick'");
        viewBtnEmail = view;
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first so a second unbind fails fast instead of touching nulled
        // fields.
        ApologyLetterDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlApology = null;
        target.tvContent = null;
        target.ivRed = null;
        target.tvDate = null;
        target.tvLetterInvocing = null;

        // Listeners are detached so the views no longer hold a reference back to the activity.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnEmail.setOnClickListener(null);
        viewBtnEmail = null;
    }
}
