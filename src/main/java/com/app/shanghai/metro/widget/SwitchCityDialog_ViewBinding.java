/*
 * Wires the views of SwitchCityDialog's layout into its package-private fields and routes taps on
 * the confirm and cancel buttons to its onViewClicked. The constructor looks each id up under the
 * given root view and fails at once if a view is missing or of the wrong type. unbind later
 * reverses every assignment.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class SwitchCityDialog_ViewBinding implements Unbinder {
    private SwitchCityDialog target;

    private View tvYesView;
    private View tvNoView;

    public SwitchCityDialog_ViewBinding(SwitchCityDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the content view must already
        // be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SwitchCityDialog_ViewBinding(final SwitchCityDialog target, View source) {
        this.target = target;

        View view;
        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);
        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tvTips1, "field 'tvTips1'", TextView.class);
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvYes, "method 'onViewClicked'");
        tvYesView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the pending one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNo, "method 'onViewClicked'");
        tvNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SwitchCityDialog target = this.target;
        // Only one unbind is allowed; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogLayout = null;
        target.tvTips1 = null;
        target.tvTips2 = null;

        // Detaching the listeners drops the references they hold to the dialog through target.
        tvYesView.setOnClickListener(null);
        tvYesView = null;
        tvNoView.setOnClickListener(null);
        tvNoView = null;
    }
}
