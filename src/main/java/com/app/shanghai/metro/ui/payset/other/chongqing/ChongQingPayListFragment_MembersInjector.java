/*
 * Fills the presenter field of a ChongQingPayListFragment from a provider, which
 * injectDependencies needs done before createPresenter reads that field.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

public final class ChongQingPayListFragment_MembersInjector implements dagger.MembersInjector<ChongQingPayListFragment> {
    private final javax.inject.Provider<ChongQingPayListPresenter> presenterProvider;

    public ChongQingPayListFragment_MembersInjector(javax.inject.Provider<ChongQingPayListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<ChongQingPayListFragment> create(javax.inject.Provider<ChongQingPayListPresenter> presenterProvider) {
        return new ChongQingPayListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChongQingPayListFragment instance) {
        // A null target throws a NullPointerException; otherwise the field receives whatever the
        // provider returns.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
