/*
 * Connects StrokeElectronicInvoiceActivity to its inflated layout: the constructor looks up each
 * annotated view by id into the activity's fields and routes the apply button and select-all row
 * to its onClick, and unbind undoes all of it. The constructor must run before the activity
 * touches any of those fields, and unbind can succeed only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StrokeElectronicInvoiceActivity_ViewBinding implements Unbinder {
    private StrokeElectronicInvoiceActivity target;

    private View btnApplyView;
    private View laySelectAllView;


    public StrokeElectronicInvoiceActivity_ViewBinding(final StrokeElectronicInvoiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type, so a layout mismatch surfaces at bind time.
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'mPullToRefresh'", PullToRefreshLayout.class);
        target.recyEle = Utils.findRequiredViewAsType(source, R.id.recyEle, "field 'recyEle'", RecyclerView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cbAll, "field 'cbAll'", CheckBox.class);
        target.flCommit = Utils.findRequiredViewAsType(source, R.id.flCommit, "field 'flCommit'", FrameLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);

        btnApplyView = Utils.findRequiredView(source, R.id.btnApply, "method 'onClick'");
        // Both listeners debounce rapid repeat taps and pass the view to the same onClick, which
        // tells them apart by id.
        btnApplyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        laySelectAllView = Utils.findRequiredView(source, R.id.laySelectAll, "method 'onClick'");
        laySelectAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        StrokeElectronicInvoiceActivity target = this.target;
        // A second unbind throws; clearing target first marks the bindings as gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefresh = null;
        target.recyEle = null;
        target.tvAmount = null;
        target.tvCount = null;
        target.cbAll = null;
        target.flCommit = null;
        target.tvNotice = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;

        laySelectAllView.setOnClickListener(null);
        laySelectAllView = null;

    }
}
