/*
 * Dagger factory for HuHeHaoTePresenter: get builds a presenter from a DataService taken from its
 * provider, then runs the members injector on it, so any injected fields are filled before the
 * presenter is returned.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class PresenterFactory implements Factory<HuHeHaoTePresenter> {
    private final MembersInjector<HuHeHaoTePresenter> membersInjector;

    private final Provider<DataService> dataServiceProvider;

    public PresenterFactory(MembersInjector<HuHeHaoTePresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public HuHeHaoTePresenter get() {
        // MembersInjectors.injectMembers returns the instance it was given after injecting it,
        // hence the cast; each get call constructs a new presenter.
        return (HuHeHaoTePresenter) MembersInjectors.injectMembers(
                membersInjector, new HuHeHaoTePresenter(dataServiceProvider.get()));
    }

    public static Factory<HuHeHaoTePresenter> create(
            MembersInjector<HuHeHaoTePresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new PresenterFactory(membersInjector, dataServiceProvider);
    }
}
