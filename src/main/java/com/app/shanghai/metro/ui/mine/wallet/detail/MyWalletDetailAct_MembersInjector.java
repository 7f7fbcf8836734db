package com.app.shanghai.metro.ui.mine.wallet.detail;

import abc.wa.a;

/**
 * Sets MyWalletDetailAct.presenter to a FuKaBillPresenter from the provider on each injectMembers
 * call.
 */
public final class MyWalletDetailAct_MembersInjector implements a<MyWalletDetailAct> {

    private final abc.za.a<FuKaBillPresenter> presenterProvider;


    public MyWalletDetailAct_MembersInjector(abc.za.a<FuKaBillPresenter> presenterProvider)

    {

        this.presenterProvider = presenterProvider;
    }


    public static a<MyWalletDetailAct> create(abc.za.a<FuKaBillPresenter> presenterProvider) {
        return new MyWalletDetailAct_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(MyWalletDetailAct instance) {
        // A null instance fails at once with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();

    }


}
