package com.app.shanghai.metro.ui.mine.wallet.detail;

import abc.wa.a;

/**
 * Sets ShanghaiBillFragment.presenter to a FuKaBillPresenter from the provider on each
 * injectMembers call.
 */
public final class ShanghaiBillFragment_MembersInjector implements a<ShanghaiBillFragment> {

    private final abc.za.a<FuKaBillPresenter> presenterProvider;


    public ShanghaiBillFragment_MembersInjector(abc.za.a<FuKaBillPresenter> presenterProvider)

    {

        this.presenterProvider = presenterProvider;
    }


    public static a<ShanghaiBillFragment> create(abc.za.a<FuKaBillPresenter> presenterProvider) {
        return new ShanghaiBillFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(ShanghaiBillFragment instance) {
        // A null instance fails at once with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();

    }


}
