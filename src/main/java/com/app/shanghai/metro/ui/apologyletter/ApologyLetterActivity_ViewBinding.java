/*
 * Connects ApologyLetterActivity to its layout. The constructor finds the required tvSure view,
 * casts it into the activity's field, and sends its clicks to the activity's onClick. unbind
 * undoes all of this.
 */
package com.app.shanghai.metro.ui.apologyletter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApologyLetterActivity_ViewBinding implements Unbinder {
    private ApologyLetterActivity target;

    private View viewTvSure;

    public ApologyLetterActivity_ViewBinding(final ApologyLetterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
        viewTvSure = view;
        // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
        // onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApologyLetterActivity target = this.target;
        // A second unbind throws because target was nulled by the first. The listener is removed
        // before the view reference is dropped, so the view no longer calls back into the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSure = null;

        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
