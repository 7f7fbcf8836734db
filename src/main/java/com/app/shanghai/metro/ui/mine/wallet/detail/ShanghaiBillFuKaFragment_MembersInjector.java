/*
 * Dagger members injector that sets the presenter field of a ShanghaiBillFuKaFragment to a
 * FuKaBillPresenter from the provider. A null instance is rejected with a NullPointerException
 * before any field is set. Each injection asks the provider again, and the fragment then attaches
 * itself in createPresenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;

public final class ShanghaiBillFuKaFragment_MembersInjector implements MembersInjector<ShanghaiBillFuKaFragment> {

    private final javax.inject.Provider<FuKaBillPresenter> presenterProvider;


    public ShanghaiBillFuKaFragment_MembersInjector(javax.inject.Provider<FuKaBillPresenter> presenterProvider)

    {

        this.presenterProvider = presenterProvider;
    }


    public static MembersInjector<ShanghaiBillFuKaFragment> create(javax.inject.Provider<FuKaBillPresenter> presenterProvider) {
        return new ShanghaiBillFuKaFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(ShanghaiBillFuKaFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites any presenter the fragment already held.
        instance.presenter = presenterProvider.get();

    }


}
