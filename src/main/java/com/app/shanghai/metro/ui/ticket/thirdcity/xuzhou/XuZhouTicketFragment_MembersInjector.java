/*
 * Supplies the fragment's presenter: create wraps a Provider, and injectMembers assigns
 * presenter.get() to the fragment's field, or throws NullPointerException when the fragment is
 * null.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XuZhouTicketFragment_MembersInjector implements MembersInjector<XuZhouTicketFragment> {
    private final Provider<XuZhouTicketPresenter> presenter;

    public XuZhouTicketFragment_MembersInjector(Provider<XuZhouTicketPresenter> presenterProvider) {
        this.presenter = presenterProvider;
    }

    public static MembersInjector<XuZhouTicketFragment> create(Provider<XuZhouTicketPresenter> presenterProvider) {
        return new XuZhouTicketFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(XuZhouTicketFragment instance) {
        if (instance != null) {
            // get() is called on each injection; whether instances are shared depends on the
            // provider's scope.
            instance.presenter = presenter.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
