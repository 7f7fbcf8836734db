/*
 * Dagger factory that builds GuangZhouOpenPresenter from a DataService provider and then runs the
 * presenter's members injector on it. Since get() calls the constructor each time, every call
 * returns a new presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GuangZhouOpenPresenter_Factory implements Factory<GuangZhouOpenPresenter> {
    private final MembersInjector<GuangZhouOpenPresenter> membersInjector;

    private final Provider<DataService> dataServiceProvider;

    public GuangZhouOpenPresenter_Factory(MembersInjector<GuangZhouOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }


    public static Factory<GuangZhouOpenPresenter> create(MembersInjector<GuangZhouOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        return new GuangZhouOpenPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public GuangZhouOpenPresenter get() {

        // Constructor injection comes first and member injection second; injectMembers hands back
        // the same instance, hence the cast.
        return (GuangZhouOpenPresenter) MembersInjectors.injectMembers(membersInjector, new GuangZhouOpenPresenter(dataServiceProvider.get()));
    }
}
