/*
 * Android creates the activity, so Dagger fills its field afterwards. Each injectMembers call
 * assigns whatever presenter the provider returns to the package-visible field, replacing any
 * earlier value.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of BillDetailAct from the provider when the screen injects itself in
 * initInjector.
 */
public final class BillDetailAct_MembersInjector implements MembersInjector<BillDetailAct> {
    private final Provider<BillDetailPresenter> presenterProvider;

    public BillDetailAct_MembersInjector(Provider<BillDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BillDetailAct> create(Provider<BillDetailPresenter> presenterProvider) {
        return new BillDetailAct_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BillDetailAct instance) {
        // Rejects a null target up front with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
