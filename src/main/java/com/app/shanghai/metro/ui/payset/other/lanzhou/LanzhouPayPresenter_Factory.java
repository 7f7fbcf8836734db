/*
 * Dagger factory that builds a LanzhouPayPresenter by passing a DataService from its provider to
 * the constructor and then running the members injector on the new object. Each get() call returns
 * a new presenter.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class LanzhouPayPresenter_Factory implements Factory<LanzhouPayPresenter> {
    /**
     * Despite its provider-style name, this holds the members injector.
     */
    private final MembersInjector<LanzhouPayPresenter> presenterProvider;
    private final Provider<DataService> dataServiceProvider;

    public LanzhouPayPresenter_Factory(MembersInjector<LanzhouPayPresenter> lanzhouPayPresenterMembersInjector, Provider<DataService> provider) {
        this.presenterProvider = lanzhouPayPresenterMembersInjector;
        this.dataServiceProvider = provider;
    }

    public static Factory<LanzhouPayPresenter> create(MembersInjector<LanzhouPayPresenter> lanzhouPayPresenterMembersInjector, Provider<DataService> provider) {
        return new LanzhouPayPresenter_Factory(lanzhouPayPresenterMembersInjector, provider);
    }

    @Override
    public LanzhouPayPresenter get() {
        MembersInjector<LanzhouPayPresenter> membersInjector = this.presenterProvider;
        LanzhouPayPresenter lanzhouPayPresenter = new LanzhouPayPresenter(this.dataServiceProvider.get());
        // Members are injected only after construction, so anything injected this way is still
        // unset while the constructor runs.
        MembersInjectors.injectMembers(membersInjector, lanzhouPayPresenter);
        return lanzhouPayPresenter;
    }
}
