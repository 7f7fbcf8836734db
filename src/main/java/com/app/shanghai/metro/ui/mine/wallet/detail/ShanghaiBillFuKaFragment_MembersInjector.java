package com.app.shanghai.metro.ui.mine.wallet.detail;

import abc.wa.a;

/**
 * Supplies the presenter field that createPresenter attaches to, so injectMembers must run before
 * createPresenter.
 */
public final class ShanghaiBillFuKaFragment_MembersInjector implements a<ShanghaiBillFuKaFragment> {

    private final abc.za.a<FuKaBillPresenter> presenterProvider;


    public ShanghaiBillFuKaFragment_MembersInjector(abc.za.a<FuKaBillPresenter> presenterProvider)

    {

        this.presenterProvider = presenterProvider;
    }


    public static a<ShanghaiBillFuKaFragment> create(abc.za.a<FuKaBillPresenter> presenterProvider) {
        return new ShanghaiBillFuKaFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(ShanghaiBillFuKaFragment instance) {
        // A null instance fails at once with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();

    }


}
