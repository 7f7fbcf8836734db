/*
 * Dagger factory for BillDetailPresenter. Each get asks the DataService provider for a value,
 * passes it to the presenter constructor, then hands the new presenter to the members injector
 * before returning it. Both collaborators are fixed when the factory is built and are reused for
 * every later get.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.billdetail;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds BillDetailPresenter with a DataService from its provider, then passes it through the members
 * injector.
 */
public final class BillDetailPresenter_Factory implements Factory<BillDetailPresenter> {

    private final MembersInjector<BillDetailPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public BillDetailPresenter_Factory(MembersInjector<BillDetailPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<BillDetailPresenter> create(MembersInjector<BillDetailPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new BillDetailPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public BillDetailPresenter get() {
        // Nothing is cached, so every call makes a new presenter and does a fresh provider lookup.
        return MembersInjectors.injectMembers(membersInjector, new BillDetailPresenter(dataServiceProvider.get()));
    }
}
