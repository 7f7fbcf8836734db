/*
 * Injects the presenter into the fragment, filling its presenter field from the supplied provider
 * each time injectMembers runs.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XiaMenPayListOpenFragment_MembersInjector implements MembersInjector<XiaMenPayListOpenFragment> {
    private final Provider<XiaMenPayListPresenter> presenterProvider;

    public XiaMenPayListOpenFragment_MembersInjector(Provider<XiaMenPayListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<XiaMenPayListOpenFragment> create(Provider<XiaMenPayListPresenter> presenterProvider) {
        return new XiaMenPayListOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(XiaMenPayListOpenFragment instance) {
        // A null fragment is rejected with a NullPointerException rather than skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Takes a value from the provider on each call; whether that is a new instance depends
            // on the provider.
            instance.presenter = presenterProvider.get();
        }
    }
}
