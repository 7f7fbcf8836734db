/*
 * Connects ApologyLetterDetailActivity to its layout. The constructor looks up each bound view in
 * the source view and assigns it to the activity's field. It also routes both buttons to the
 * activity's onClick through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching the listeners, and it can succeed only once.
 */
package com.app.shanghai.metro.ui.apologyletter.detail;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ApologyLetterDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by the first unbind, which is what lets a second
     * call be detected.
     */
    private ApologyLetterDetailActivity target;

    /**
     * The button views are kept here so unbind can remove their listeners, because the activity
     * holds no field for them.
     */
    private View viewBtnSave;
    private View viewBtnEmail;

    public ApologyLetterDetailActivity_ViewBinding(final ApologyLetterDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout missing any of these ids fails at binding time rather than at first use.
        target.rlApology = Utils.findRequiredViewAsType(source, R.id.rlApology, "field 'rlApology'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.ivRed = Utils.findRequiredViewAsType(source, R.id.ivRed, "field 'ivRed'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvLetterInvocing = Utils.findRequiredViewAsType(source, R.id.tvLetterInvocing, "field 'tvLetterInvocing'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
        viewBtnSave = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a rapid double
        // tap does not export the image twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEmail, "method 'onClick'");
        viewBtnEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApologyLetterDetailActivity target = this.target;
        // A second unbind throws instead of passing silently, because target was cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlApology = null;
        target.tvContent = null;
        target.ivRed = null;
        target.tvDate = null;
        target.tvLetterInvocing = null;

        // The retained button views are used here because the activity's fields no longer point at
        // them.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewBtnEmail.setOnClickListener(null);
        viewBtnEmail = null;
    }
}
