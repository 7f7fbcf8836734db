/*
 * Sets the fragment's package-visible presenter field with one presenterProvider.get() per
 * injection.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XuZhouOpenFragment_MembersInjector implements MembersInjector<XuZhouOpenFragment> {
    private final Provider<XuZhouOpenPresenter> presenterProvider;

    public XuZhouOpenFragment_MembersInjector(Provider<XuZhouOpenPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<XuZhouOpenFragment> create(Provider<XuZhouOpenPresenter> presenterProvider) {
        return new XuZhouOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(XuZhouOpenFragment fragment) {
        // A null fragment fails at once with NullPointerException instead of being skipped.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            fragment.presenter = presenterProvider.get();
        }
    }
}
