/*
 * Builds a StrokeElectronicInvoicePresenter on request: the data service comes from its provider
 * and goes to the constructor, then the members injector runs on the new object. Each get call
 * produces a separate presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class StrokeElectronicInvoicePresenter_Factory implements Factory<StrokeElectronicInvoicePresenter> {
    private final MembersInjector<StrokeElectronicInvoicePresenter> presenterMembersInjector;
    /**
     * Asked once per get call, so each presenter gets whatever instance the provider returns at
     * that moment.
     */
    private final Provider<DataService> dataServiceProvider;

    public StrokeElectronicInvoicePresenter_Factory(MembersInjector<StrokeElectronicInvoicePresenter> presenterMembersInjector,
                                                    Provider<DataService> dataServiceProvider) {
        this.presenterMembersInjector = presenterMembersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<StrokeElectronicInvoicePresenter> create(
            MembersInjector<StrokeElectronicInvoicePresenter> presenterMembersInjector,
            Provider<DataService> dataServiceProvider) {
        return new StrokeElectronicInvoicePresenter_Factory(presenterMembersInjector, dataServiceProvider);
    }

    @Override
    public StrokeElectronicInvoicePresenter get() {
        // The constructor runs before any member injection, so it cannot use injected members.
        StrokeElectronicInvoicePresenter presenter = new StrokeElectronicInvoicePresenter(dataServiceProvider.get());
        MembersInjectors.injectMembers(presenterMembersInjector, presenter);
        return presenter;
    }
}
