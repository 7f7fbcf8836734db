/*
 * Dagger members injector that fills the presenter field of a ShanghaiBillFragment with a
 * FuKaBillPresenter from the provider. A null instance is rejected with a NullPointerException
 * before any field is set. Each injection asks the provider again for a presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;

public final class ShanghaiBillFragment_MembersInjector implements MembersInjector<ShanghaiBillFragment> {

    private final javax.inject.Provider<FuKaBillPresenter> presenterProvider;


    public ShanghaiBillFragment_MembersInjector(javax.inject.Provider<FuKaBillPresenter> presenterProvider)

    {

        this.presenterProvider = presenterProvider;
    }


    public static MembersInjector<ShanghaiBillFragment> create(javax.inject.Provider<FuKaBillPresenter> presenterProvider) {
        return new ShanghaiBillFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(ShanghaiBillFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites any presenter the fragment already held.
        instance.presenter = presenterProvider.get();

    }


}
