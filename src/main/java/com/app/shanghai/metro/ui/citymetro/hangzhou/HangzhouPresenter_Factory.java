/*
 * Builds HangzhouPresenter instances. Each get() constructs a new presenter with a DataService
 * taken from its provider and then runs the members injector over it, so nothing is cached between
 * calls.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class HangzhouPresenter_Factory implements Factory<HangzhouPresenter> {
    private final MembersInjector<HangzhouPresenter> presenterMembersInjector;

    private final Provider<DataService> dataServiceProvider;

    public HangzhouPresenter_Factory(MembersInjector<HangzhouPresenter> presenterMembersInjector, Provider<DataService> dataServiceProvider) {
        this.presenterMembersInjector = presenterMembersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<HangzhouPresenter> create(
            MembersInjector<HangzhouPresenter> presenterMembersInjector, Provider<DataService> dataServiceProvider) {
        return new HangzhouPresenter_Factory(presenterMembersInjector, dataServiceProvider);
    }

    @Override
    public HangzhouPresenter get() {
        HangzhouPresenter presenter = new HangzhouPresenter(dataServiceProvider.get());
        // Fills any injectable fields after construction; the presenter is returned only after
        // both steps have run.
        MembersInjectors.injectMembers(presenterMembersInjector, presenter);
        return presenter;
    }
}
