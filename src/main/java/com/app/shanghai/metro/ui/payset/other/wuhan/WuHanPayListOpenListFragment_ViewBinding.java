/*
 * Binds the fragment's views for Butter Knife. The constructor looks up the list, the labels, the
 * two notes and the pay icon in the inflated layout, and routes debounced clicks on the status
 * text and the icon to clickListener. unbind clears the fields and both listeners and may run only
 * once.
 */
package com.app.shanghai.metro.ui.payset.other.wuhan;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class WuHanPayListOpenListFragment_ViewBinding implements Unbinder {
    private WuHanPayListOpenListFragment target;

    /**
     * Holds the status text view so unbind can remove its click listener.
     */
    private View view;

    /**
     * Holds the pay icon view for the same reason.
     */
    private View view2;

    public WuHanPayListOpenListFragment_ViewBinding(final WuHanPayListOpenListFragment target, View source) {
        this.target = target;

        // The findRequired helpers throw if the id is missing from the layout or the view has the
        // wrong type, so the layout must contain every bound id.
        target.recyPaySet = Utils.findRequiredViewAsType(source, R.id.recyPaySet, "field 'recyPaySet'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tvPayStatus, "field 'tvPayStatus' and method 'clickListener'");
        target.tvPayStatus = Utils.castView(view, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v
            ) {
                target.clickListener(v);
            }
        });
        target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tvPayName, "field 'tvPayName'", TextView.class);
        target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
        target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'txt2'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.ivPay, "field 'ivPay' and method 'clickListener'");
        target.ivPay = Utils.castView(view2, R.id.ivPay, "field 'ivPay'", ImageView.class);
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v
            ) {
                target.clickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        WuHanPayListOpenListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyPaySet = null;
        target.tvPayStatus = null;
        target.tvPayName = null;
        target.txt1 = null;
        target.txt2 = null;
        target.ivPay = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;

    }
}
