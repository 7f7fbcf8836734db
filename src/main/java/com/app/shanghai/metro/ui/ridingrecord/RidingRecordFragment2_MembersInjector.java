/*
 * Sets RidingRecordFragment2.presenter to a value from presenterProvider each time injectMembers
 * runs; create only wraps the provider.
 */
package com.app.shanghai.metro.ui.ridingrecord;

/**
 * Injects the presenter into RidingRecordFragment2. It must run before createPresenter, which
 * calls attachView on the field.
 */
public final class RidingRecordFragment2_MembersInjector implements dagger.MembersInjector<RidingRecordFragment2> {
    private final javax.inject.Provider<RidingRecordPresenter> presenterProvider;

    public RidingRecordFragment2_MembersInjector(javax.inject.Provider<RidingRecordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RidingRecordFragment2 instance) {
        // A null fragment is rejected at once rather than failing later on the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so the fragment gets whatever instance the
        // provider yields.
        instance.presenter = presenterProvider.get();
    }

    public static dagger.MembersInjector<RidingRecordFragment2> create(
            javax.inject.Provider<RidingRecordPresenter> presenterProvider) {
        return new RidingRecordFragment2_MembersInjector(presenterProvider);
    }
}
