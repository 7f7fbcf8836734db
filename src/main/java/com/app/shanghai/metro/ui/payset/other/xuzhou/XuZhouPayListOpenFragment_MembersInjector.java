/*
 * Dagger members injector that fills the fragment's presenter field from a Provider. Each
 * injectMembers call takes a fresh get() from that provider.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XuZhouPayListOpenFragment_MembersInjector implements MembersInjector<XuZhouPayListOpenFragment> {
    private final Provider<XuZhouPayListPresenter> presenterProvider;

    public XuZhouPayListOpenFragment_MembersInjector(Provider<XuZhouPayListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<XuZhouPayListOpenFragment> create(Provider<XuZhouPayListPresenter> presenterProvider) {
        return new XuZhouPayListOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(XuZhouPayListOpenFragment instance) {
        if (instance == null) {
            // A null target is rejected with a NullPointerException instead of being skipped.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
