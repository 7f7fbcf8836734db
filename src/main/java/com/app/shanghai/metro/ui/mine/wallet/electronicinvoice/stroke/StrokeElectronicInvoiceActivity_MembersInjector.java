/*
 * Supplies StrokeElectronicInvoiceActivity with its presenter: the provider given at construction
 * or through create is asked for a presenter each time injectMembers runs.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StrokeElectronicInvoiceActivity_MembersInjector implements MembersInjector<StrokeElectronicInvoiceActivity> {
    private final Provider<StrokeElectronicInvoicePresenter> presenterProvider;

    public StrokeElectronicInvoiceActivity_MembersInjector(Provider<StrokeElectronicInvoicePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<StrokeElectronicInvoiceActivity> create(
            Provider<StrokeElectronicInvoicePresenter> presenterProvider) {
        return new StrokeElectronicInvoiceActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(StrokeElectronicInvoiceActivity instance) {
        // A null activity is rejected at once rather than failing on the field write below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is package-private, so this write only compiles from the activity's package.
        instance.presenter = presenterProvider.get();
    }
}
