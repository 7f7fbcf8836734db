/*
 * Fills the fragment's presenter field from a Dagger provider, which is how
 * QingDaoPayListOpenFragment has its presenter before createPresenter uses it. create wraps the
 * provider, and injectMembers rejects a null fragment with a NullPointerException before it
 * assigns presenterProvider.get().
 */
package com.app.shanghai.metro.ui.payset.other.qingdao;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QingDaoPayListOpenFragment_MembersInjector
        implements MembersInjector<QingDaoPayListOpenFragment> {
    private final Provider<QingDaoPayListOpenPresenterImpl> presenterProvider;

    public QingDaoPayListOpenFragment_MembersInjector(
            Provider<QingDaoPayListOpenPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QingDaoPayListOpenFragment> create(
            Provider<QingDaoPayListOpenPresenterImpl> presenterProvider) {
        return new QingDaoPayListOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(QingDaoPayListOpenFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so the provider decides whether fragments share
        // a presenter instance.
        instance.presenter = presenterProvider.get();
    }
}
