/*
 * Dagger factory that hands out StrokeElectronicInvoiceDayPresenter instances. create wires the
 * two providers in, and every get builds a fresh presenter rather than reusing one.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds StrokeElectronicInvoiceDayPresenter with a DataService from its provider, then passes it through the members
 * injector.
 */
public final class StrokeElectronicInvoiceDayPresenter_Factory implements Factory<StrokeElectronicInvoiceDayPresenter> {

    private final MembersInjector<StrokeElectronicInvoiceDayPresenter> membersInjector;
    /**
     * Asked once per get, so each presenter gets whatever DataService the provider returns at that
     * moment.
     */
    private final Provider<DataService> dataServiceProvider;

    public StrokeElectronicInvoiceDayPresenter_Factory(MembersInjector<StrokeElectronicInvoiceDayPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<StrokeElectronicInvoiceDayPresenter> create(MembersInjector<StrokeElectronicInvoiceDayPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new StrokeElectronicInvoiceDayPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public StrokeElectronicInvoiceDayPresenter get() {
        // The constructor argument comes first; member injection then runs on the finished object,
        // and its result is what get returns.
        return MembersInjectors.injectMembers(membersInjector, new StrokeElectronicInvoiceDayPresenter(dataServiceProvider.get()));
    }
}
