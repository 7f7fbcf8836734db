/*
 * Dagger factory that builds a NanJingPayListPresenter with a DataService from its provider and
 * then applies the members injector to the new object. Each get() call returns a new presenter.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class NanJingPayListPresenter_Factory implements Factory<NanJingPayListPresenter> {
    /**
     * Despite its provider-style name, this holds the members injector.
     */
    private final MembersInjector<NanJingPayListPresenter> presenterProvider;
    private final Provider<DataService> dataServiceProvider;

    public NanJingPayListPresenter_Factory(MembersInjector<NanJingPayListPresenter> nanJingPayListPresenterMembersInjector, Provider<DataService> provider) {
        this.presenterProvider = nanJingPayListPresenterMembersInjector;
        this.dataServiceProvider = provider;
    }

    public static Factory<NanJingPayListPresenter> create(MembersInjector<NanJingPayListPresenter> nanJingPayListPresenterMembersInjector, Provider<DataService> provider) {
        return new NanJingPayListPresenter_Factory(nanJingPayListPresenterMembersInjector, provider);
    }

    @Override
    public NanJingPayListPresenter get() {
        MembersInjector<NanJingPayListPresenter> membersInjector = this.presenterProvider;
        NanJingPayListPresenter nanJingPayListPresenter = new NanJingPayListPresenter(this.dataServiceProvider.get());
        // Members injection runs after the constructor, so anything it sets is not yet available
        // during construction.
        MembersInjectors.injectMembers(membersInjector, nanJingPayListPresenter);
        return nanJingPayListPresenter;
    }
}
