/*
 * Binds the activity's tab strip and pager by id when constructed, so both views must exist in the
 * layout or the required lookup fails. unbind clears both fields and may run only once; a second
 * call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.WrapContentHeightViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import butterknife.internal.Utils;

public class PeriodicInvoiceListActivity_ViewBinding implements Unbinder {
    private PeriodicInvoiceListActivity target;

    public PeriodicInvoiceListActivity_ViewBinding(PeriodicInvoiceListActivity target, View source) {
        this.target = target;

        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
    }

    @Override
    public void unbind() {
        PeriodicInvoiceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.viewPager = null;

    }
}
