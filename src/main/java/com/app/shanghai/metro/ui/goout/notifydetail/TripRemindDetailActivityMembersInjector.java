/*
 * A Dagger members injector: injectMembers takes a presenter from the provider and assigns it to
 * the activity's package-visible presenter field. A null activity throws NullPointerException.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import dagger.MembersInjector;

public final class TripRemindDetailActivityMembersInjector implements MembersInjector<TripRemindDetailActivity> {
    private final javax.inject.Provider<TripRemindDetailPresenter> presenterProvider;

    public TripRemindDetailActivityMembersInjector(javax.inject.Provider<TripRemindDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TripRemindDetailActivity> create(javax.inject.Provider<TripRemindDetailPresenter> presenterProvider) {
        return new TripRemindDetailActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TripRemindDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
