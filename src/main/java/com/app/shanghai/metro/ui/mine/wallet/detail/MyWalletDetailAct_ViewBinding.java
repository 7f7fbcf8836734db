/*
 * Looks up the ViewPager for the wallet detail activity when the layout is bound, and releases
 * that field on unbind.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import butterknife.internal.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class MyWalletDetailAct_ViewBinding implements Unbinder {
    private MyWalletDetailAct target;

    public MyWalletDetailAct_ViewBinding(MyWalletDetailAct target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyWalletDetailAct target = this.target;
        // Calling unbind twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
