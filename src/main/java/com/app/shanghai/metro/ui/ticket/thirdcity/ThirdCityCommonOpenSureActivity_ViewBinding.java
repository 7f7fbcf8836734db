/*
 * ButterKnife binding for ThirdCityCommonOpenSureActivity. The constructor finds webOpenSure,
 * cbContract and tvSure in the source view. It attaches click listeners to tvSure and tvContract,
 * both routed to target.onClick, which tells them apart by view id. unbind nulls the three fields
 * and removes both listeners; a second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ThirdCityCommonOpenSureActivity_ViewBinding implements Unbinder {
    private ThirdCityCommonOpenSureActivity target;

    /**
     * tvContract has no field on the activity, so its view is kept here only to remove its
     * listener on unbind.
     */
    private View tvContractView;
    private View tvSureView;

    public ThirdCityCommonOpenSureActivity_ViewBinding(final ThirdCityCommonOpenSureActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type.
        target.webOpenSure = Utils.findRequiredViewAsType(source, R.id.webOpenSure, "field 'webOpenSure'", FrameLayout.class);
        target.mCbContract = Utils.findRequiredViewAsType(source, R.id.cbContract, "field 'mCbContract'", CheckBox.class);
        View view;
        // The description names both the field and the method and appears in the error thrown when
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onClick'");
        target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a rapid
        // double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContract, "method 'onClick'");
        tvContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ThirdCityCommonOpenSureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webOpenSure = null;
        target.mCbContract = null;
        target.tvSure = null;

        // The listeners capture the final target, so detaching them drops the views' references to
        // the activity.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        tvContractView.setOnClickListener(null);
        tvContractView = null;
    }
}
