package com.app.shanghai.metro.ui.goout.notifydetail;

import abc.wa.a;

/**
 * Sets the activity's presenter field from the provider.
 */
public final class TripRemindDetailActivityMembersInjector implements a<TripRemindDetailActivity> {
    private final abc.za.a<TripRemindDetailPresenter> presenterProvider;

    public TripRemindDetailActivityMembersInjector(abc.za.a<TripRemindDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static a<TripRemindDetailActivity> create(abc.za.a<TripRemindDetailPresenter> presenterProvider) {
        return new TripRemindDetailActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TripRemindDetailActivity instance) {
        // Rejects null at once rather than failing on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
