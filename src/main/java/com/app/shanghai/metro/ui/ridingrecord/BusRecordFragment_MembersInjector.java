/*
 * Dagger members injector that sets BusRecordFragment.presenter from a provider; the field is
 * package-private, so this class in the same package can assign it.
 */
package com.app.shanghai.metro.ui.ridingrecord;

public final class BusRecordFragment_MembersInjector implements dagger.MembersInjector<BusRecordFragment> {
    private final javax.inject.Provider<RidingRecordPresenter> presenterProvider;

    public BusRecordFragment_MembersInjector(javax.inject.Provider<RidingRecordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BusRecordFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection makes one get() call on the provider, so whether instances are shared
        // depends on how the provider is scoped.
        instance.presenter = presenterProvider.get();
    }

    public static dagger.MembersInjector<BusRecordFragment> create(
            javax.inject.Provider<RidingRecordPresenter> presenterProvider) {
        return new BusRecordFragment_MembersInjector(presenterProvider);
    }
}
