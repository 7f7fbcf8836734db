/*
 * Dagger members injector that sets the presenter field of a MyWalletDetailAct to a
 * FuKaBillPresenter taken from the provider. A null instance is rejected with a
 * NullPointerException before anything is assigned. Every injection fetches a presenter from the
 * provider again.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;

public final class MyWalletDetailAct_MembersInjector implements MembersInjector<MyWalletDetailAct> {

    private final javax.inject.Provider<FuKaBillPresenter> presenterProvider;


    public MyWalletDetailAct_MembersInjector(javax.inject.Provider<FuKaBillPresenter> presenterProvider)

    {

        this.presenterProvider = presenterProvider;
    }


    public static MembersInjector<MyWalletDetailAct> create(javax.inject.Provider<FuKaBillPresenter> presenterProvider) {
        return new MyWalletDetailAct_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(MyWalletDetailAct instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites any presenter the activity already held.
        instance.presenter = presenterProvider.get();

    }


}
