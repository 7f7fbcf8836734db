/*
 * Butter Knife binding for PaySetOpenListActivity: the constructor looks up the success layout,
 * the city tip text and the fragment container in the given root view and assigns them to the
 * activity's fields. unbind sets the same fields back to null.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * @ClassName: PaySetOpenListActivity_ViewBinding
 */
public class PaySetOpenListActivity_ViewBinding implements Unbinder {
    private PaySetOpenListActivity target;

    /**
     * Each lookup requires the view to exist with the expected type; the description string names
     * the field in the error Butter Knife raises when it is missing.
     */
    public PaySetOpenListActivity_ViewBinding(PaySetOpenListActivity target, View source) {
        this.target = target;

        target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PaySetOpenListActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.successLayout = null;
        target.tvCityTips = null;
        target.flContent = null;
    }
}
