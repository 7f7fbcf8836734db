/*
 * Creates TianJinPayListPresenter instances for injection. Each get() builds a new presenter with
 * a DataService from the provider, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.payset.other.tianjin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class TianJinPayListPresenter_Factory implements Factory<TianJinPayListPresenter> {
    private final MembersInjector<TianJinPayListPresenter> membersInjector;

    /**
     * Supplies the DataService passed to the presenter's constructor.
     */
    private final Provider<DataService> dataServiceProvider;

    public TianJinPayListPresenter_Factory(
            MembersInjector<TianJinPayListPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<TianJinPayListPresenter> create(
            MembersInjector<TianJinPayListPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new TianJinPayListPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public TianJinPayListPresenter get() {
        TianJinPayListPresenter presenter = new TianJinPayListPresenter(dataServiceProvider.get());
        // Member injection runs only after construction, so injected members land on a fully
        // constructed presenter.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
