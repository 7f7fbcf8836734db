/*
 * Dagger factory for the presenter. Each get() builds a new XuZhouPayListPresenter with a
 * DataService taken from dataServiceProvider, then runs membersInjector on that instance before
 * returning it. The cast is needed because injectMembers returns the instance typed by its
 * parameters rather than by the factory.
 */
package com.app.shanghai.metro.ui.payset.other.xuzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class XuZhouPayListPresenter_Factory implements Factory<XuZhouPayListPresenter> {
    private final MembersInjector<XuZhouPayListPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public XuZhouPayListPresenter_Factory(MembersInjector<XuZhouPayListPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<XuZhouPayListPresenter> create(MembersInjector<XuZhouPayListPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new XuZhouPayListPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public XuZhouPayListPresenter get() {
        return (XuZhouPayListPresenter) MembersInjectors.injectMembers(this.membersInjector, new XuZhouPayListPresenter(this.dataServiceProvider.get()));
    }
}
