/*
 * Dagger injector for the fragment: each injectMembers call rejects a null fragment, asks the
 * provider for a presenter and assigns it to the fragment's field.
 */
package com.app.shanghai.metro.ui.payset.other.beijing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BeiJingPayListOpenListFragment_MembersInjector implements MembersInjector<BeiJingPayListOpenListFragment> {
    private final Provider<BeiJingPayListOpenListPresenter> presenterProvider;

    public BeiJingPayListOpenListFragment_MembersInjector(Provider<BeiJingPayListOpenListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BeiJingPayListOpenListFragment> create(Provider<BeiJingPayListOpenListPresenter> presenterProvider) {
        return new BeiJingPayListOpenListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BeiJingPayListOpenListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Works because presenter is not private and this class is in the same package as the
        // fragment.
        instance.presenter = presenterProvider.get();
    }
}
