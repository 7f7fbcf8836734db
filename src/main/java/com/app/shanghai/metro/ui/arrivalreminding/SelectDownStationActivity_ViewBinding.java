/*
 * Binds the four view fields of SelectDownStationActivity by id and routes debounced clicks on
 * layDismiss to its onClick, in ButterKnife's generated form. A missing or mistyped view makes the
 * constructor throw with the quoted field description. unbind clears the fields and the listener
 * and can run only once; a second call throws IllegalStateException because target was already
 * nulled.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class SelectDownStationActivity_ViewBinding implements Unbinder {
    private SelectDownStationActivity target;

    private View viewLayDismiss;

    public SelectDownStationActivity_ViewBinding(final SelectDownStationActivity target, View source) {
        this.target = target;

        View view;
        target.recyStation = Utils.findRequiredViewAsType(source, R.id.recyStation, "field 'recyStation'", RecyclerView.class);
        target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tvLineName, "field 'tvLineName'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layDismiss, "method 'onClick'");
        viewLayDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectDownStationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyStation = null;
        target.tvLineName = null;
        target.tvStart = null;
        target.tvEnd = null;

        // The dismiss view is kept only so that its listener, which references the activity, can
        // be removed here.
        viewLayDismiss.setOnClickListener(null);
        viewLayDismiss = null;
    }
}
