/*
 * Butter Knife binding that finds the channel list and the success layout in the inflated view and
 * assigns them to the fragment's fields.
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class QingDaoPayListOpenFragment_ViewBinding implements Unbinder {
    private QingDaoPayListOpenFragment target;

    public QingDaoPayListOpenFragment_ViewBinding(QingDaoPayListOpenFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout, and the field name
        // in its message identifies which one.
        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QingDaoPayListOpenFragment target = this.target;
        // A second unbind throws because target is cleared on the first call; after unbinding, the
        // fragment's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyOpenList = null;
        target.successLayout = null;

    }
}
