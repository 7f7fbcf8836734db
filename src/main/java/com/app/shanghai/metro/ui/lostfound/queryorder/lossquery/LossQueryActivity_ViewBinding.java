/*
 * ButterKnife binding for LossQueryActivity. The constructor finds the two input fields and the
 * query button in the source view, fails if any is missing, and routes button taps to
 * onViewClicked. unbind undoes all of this.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class LossQueryActivity_ViewBinding implements Unbinder {
    private LossQueryActivity target;

    private View viewTvQuery;

    public LossQueryActivity_ViewBinding(final LossQueryActivity target, View source) {
        this.target = target;

        View view;
        target.etLossQueryName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etLossQueryName, "field 'etLossQueryName'", EditText.class);
        target.etLossQueryPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etLossQueryPhone, "field 'etLossQueryPhone'", EditText.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tvQuery, "method 'onViewClicked'");
        viewTvQuery = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap starts one query
        // rather than two.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LossQueryActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLossQueryName = null;
        target.etLossQueryPhone = null;

        viewTvQuery.setOnClickListener(null);
        viewTvQuery = null;
    }
}
