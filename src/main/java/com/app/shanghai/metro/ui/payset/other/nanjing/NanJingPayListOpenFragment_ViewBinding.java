/*
 * ButterKnife binding that finds the list and success views of NanJingPayListOpenFragment in the
 * given root view and assigns them to its fields. unbind clears them again.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class NanJingPayListOpenFragment_ViewBinding implements Unbinder {
    private NanJingPayListOpenFragment target;

    public NanJingPayListOpenFragment_ViewBinding(NanJingPayListOpenFragment nanJingPayListOpenFragment, View view) {
        this.target = nanJingPayListOpenFragment;
        // findRequiredViewAsType fails at once if the id is missing or the view is not of the
        // given class.
        nanJingPayListOpenFragment.recyOpenList = Utils.findRequiredViewAsType(view, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        nanJingPayListOpenFragment.successLayout = Utils.findRequiredViewAsType(view, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NanJingPayListOpenFragment nanJingPayListOpenFragment = this.target;
        if (nanJingPayListOpenFragment == null) {
            // A second unbind fails fast because the first unbind already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        nanJingPayListOpenFragment.recyOpenList = null;
        nanJingPayListOpenFragment.successLayout = null;
    }
}
