/*
 * Dagger members injector for StrokeElectronicInvoiceDayActivity. It rejects a null activity with
 * NullPointerException, then writes a presenter taken from the provider into the activity's
 * package-private presenter field.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of StrokeElectronicInvoiceDayActivity from the provider when the screen injects itself in
 * initInjector.
 */
public final class StrokeElectronicInvoiceDayActivity_MembersInjector implements MembersInjector<StrokeElectronicInvoiceDayActivity> {
    /**
     * Asked once per injection, so each injected activity gets whatever the provider returns at
     * that moment.
     */
    private final Provider<StrokeElectronicInvoiceDayPresenter> presenterProvider;

    public StrokeElectronicInvoiceDayActivity_MembersInjector(Provider<StrokeElectronicInvoiceDayPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Gives the same result as calling the constructor.
     */
    public static MembersInjector<StrokeElectronicInvoiceDayActivity> create(Provider<StrokeElectronicInvoiceDayPresenter> presenterProvider) {
        return new StrokeElectronicInvoiceDayActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(StrokeElectronicInvoiceDayActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
