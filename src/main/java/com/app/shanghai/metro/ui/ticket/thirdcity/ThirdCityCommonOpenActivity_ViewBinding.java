/*
 * ButterKnife binding that looks up the required FrameLayout flContent at construction, throwing
 * if it is missing or of another type, and nulls it on unbind. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ThirdCityCommonOpenActivity_ViewBinding implements Unbinder {
    private ThirdCityCommonOpenActivity target;

    public ThirdCityCommonOpenActivity_ViewBinding(ThirdCityCommonOpenActivity target, View source) {
        this.target = target;

        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ThirdCityCommonOpenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
    }
}
