/*
 * Binds the activity's tab layout and pager views by id, and clears them on unbind. Both lookups
 * are required, so a missing view or wrong type fails at bind time rather than later. unbind() can
 * run only once.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.CustomScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class CardPackageListActivity_ViewBinding implements Unbinder {
    private CardPackageListActivity target;

    public CardPackageListActivity_ViewBinding(CardPackageListActivity target, View source) {
        this.target = target;

        target.slidingTabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomScrollViewPager.class);
    }

    @Override
    public void unbind() {
        CardPackageListActivity target = this.target;
        // Clearing target first makes a second unbind() throw instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.viewPager = null;
    }
}
