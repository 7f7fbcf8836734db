/*
 * Builds an ApplicationForInvoicingPresenter for Dagger. Each get takes a DataService from its
 * provider, constructs a new presenter with it, then applies the members injector to that instance
 * before returning it. create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class ApplicationForInvoicingPresenter_Factory implements Factory<ApplicationForInvoicingPresenter> {
    private final MembersInjector<ApplicationForInvoicingPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public ApplicationForInvoicingPresenter_Factory(MembersInjector<ApplicationForInvoicingPresenter> membersInjector,
                                                    Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public ApplicationForInvoicingPresenter get() {
        ApplicationForInvoicingPresenter instance = new ApplicationForInvoicingPresenter(
                dataServiceProvider.get());
        // Member injection runs after construction, so injected fields are not yet set inside the
        // constructor.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }

    public static Factory<ApplicationForInvoicingPresenter> create(
            MembersInjector<ApplicationForInvoicingPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new ApplicationForInvoicingPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
