/*
 * ButterKnife binding for the fragment. The constructor finds each annotated view in the inflated
 * layout, assigns it to the matching field and sends layPaySet clicks to onClick through a
 * debouncing listener. unbind reverses this once, clearing the fields and the click listener.
 */
package com.app.shanghai.metro.ui.payset.other.beijing;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class BeiJingPayListOpenListFragment_ViewBinding implements Unbinder {
    private BeiJingPayListOpenListFragment target;
    private View layPaySetView;

    public BeiJingPayListOpenListFragment_ViewBinding(final BeiJingPayListOpenListFragment fragment, View source) {
        target = fragment;

        // findRequiredViewAsType fails if an id is absent or its view has another type, so the
        // layout must contain all five ids with these view classes.
        fragment.recyPaySet = Utils.findRequiredViewAsType(source, R.id.recyPaySet, "field 'recyPaySet'", RecyclerView.class);
        fragment.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
        fragment.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
        fragment.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
        fragment.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
        layPaySetView = Utils.findRequiredView(source, R.id.layPaySet, "method 'onClick'");
        layPaySetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BeiJingPayListOpenListFragment temp = target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (temp == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        temp.recyPaySet = null;
        temp.tvPayStatus = null;
        temp.tvPayName = null;
        temp.txt1 = null;
        temp.txt2 = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        layPaySetView.setOnClickListener(null);
        layPaySetView = null;
    }
}
