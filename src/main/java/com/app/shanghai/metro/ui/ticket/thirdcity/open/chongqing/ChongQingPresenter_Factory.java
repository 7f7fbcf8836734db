/*
 * Dagger factory for ChongQingPresenter. Each get builds a new presenter from the DataService the
 * provider returns at that moment, then runs the members injector on it before returning it.
 * create only wraps its two arguments and does no work until get is called.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ChongQingPresenter_Factory implements Factory<ChongQingPresenter> {
    private final MembersInjector<ChongQingPresenter> membersInjector;

    private final Provider<DataService> dataServiceProvider;

    public ChongQingPresenter_Factory(
            MembersInjector<ChongQingPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public ChongQingPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new ChongQingPresenter(dataServiceProvider.get()));
    }

    public static Factory<ChongQingPresenter> create(
            MembersInjector<ChongQingPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new ChongQingPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
