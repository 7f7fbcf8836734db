/*
 * Binds the fragment's list and success views by ID when constructed. Utils.findRequiredViewAsType
 * fails if either view is missing or of the wrong type. unbind nulls both fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.payset.other.hefei;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class HeFeiPayListOpenFragment_ViewBinding implements Unbinder {
    private HeFeiPayListOpenFragment target;

    public HeFeiPayListOpenFragment_ViewBinding(HeFeiPayListOpenFragment target, View source) {
        this.target = target;
        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HeFeiPayListOpenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyOpenList = null;
        target.successLayout = null;
    }
}
