/*
 * Looks up the RecyclerView by id in the source view and stores it in the activity's recySkins
 * field; unbind later clears both that field and the stored target.
 */
package com.app.shanghai.metro.ui.ticket.skin;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;

/**
 * Binds the skin list of MySkinsActivity.
 */
public class MySkinsActivity_ViewBinding implements Unbinder {
    private MySkinsActivity target;

    public MySkinsActivity_ViewBinding(MySkinsActivity target, View source) {
        this.target = target;
        target.recySkins = Utils.findRequiredViewAsType(source, R.id.recySkins, "field 'recySkins'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MySkinsActivity target = this.target;
        // The target is cleared on the first unbind, so a second unbind throws here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recySkins = null;
    }
}
