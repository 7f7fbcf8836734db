/*
 * Dagger factory that builds a new RidingRecordPresenter on every get(). It takes the DataService
 * for the constructor from its provider, then runs the members injector on the new instance before
 * returning it.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import com.app.shanghai.metro.data.DataService;

public final class RidingRecordPresenterFactory implements dagger.internal.Factory<RidingRecordPresenter> {

    private final dagger.MembersInjector<RidingRecordPresenter> injector;

    private final javax.inject.Provider<DataService> dataServiceProvider;

    public RidingRecordPresenterFactory(dagger.MembersInjector<RidingRecordPresenter> injector, javax.inject.Provider<DataService> dataServiceProvider) {
        this.injector = injector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public RidingRecordPresenter get() {
        RidingRecordPresenter presenter = new RidingRecordPresenter(dataServiceProvider.get());
        // Members injection runs after construction, so nothing it sets is available inside the
        // constructor.
        dagger.internal.MembersInjectors.injectMembers(injector, presenter);
        return presenter;
    }

    public static dagger.internal.Factory<RidingRecordPresenter> create(dagger.MembersInjector<RidingRecordPresenter> injector, javax.inject.Provider<DataService> dataServiceProvider) {
        return new RidingRecordPresenterFactory(injector, dataServiceProvider);
    }
}
