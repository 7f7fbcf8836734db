/*
 * Binds the banner dialog's layout and two image views and gives each image a debounced click
 * listener that calls onViewClicked; unbind detaches the listeners and clears the fields. Every id
 * must be present in the dialog's layout, since the lookups throw otherwise.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class PopBannerDialog_ViewBinding implements Unbinder {
    private PopBannerDialog target;

    private View imgBannerView;
    private View imgCloseView;

    public PopBannerDialog_ViewBinding(PopBannerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PopBannerDialog_ViewBinding(final PopBannerDialog target, View source) {
        this.target = target;

        target.mDialogLayout = Utils.findRequiredViewAsType(source, R.id.dialogLayout, "field 'mDialogLayout'", LinearLayout.class);

        // The banner is both a field and a click target, so it is looked up once, cast to
        // ImageView, which throws on another type, and kept for unbind.
        View bannerView = Utils.findRequiredView(source, R.id.imgBanner, "field 'mImgBanner' and method 'onViewClicked'");
        target.mImgBanner = Utils.castView(bannerView, R.id.imgBanner, "field 'mImgBanner'", ImageView.class);
        imgBannerView = bannerView;
        bannerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View closeView = Utils.findRequiredView(source, R.id.imgClose, "field 'mImgClose' and method 'onViewClicked'");
        target.mImgClose = Utils.castView(closeView, R.id.imgClose, "field 'mImgClose'", ImageView.class);
        imgCloseView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        PopBannerDialog target = this.target;
        // A second call throws; target is cleared before the dialog's fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogLayout = null;
        target.mImgBanner = null;
        target.mImgClose = null;

        // Removing the listeners drops the views' references to the dialog.
        imgBannerView.setOnClickListener(null);
        imgBannerView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;

    }
}
