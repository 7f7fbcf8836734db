/*
 * Fills the history fragment's presenter field from a provider, following Dagger's MembersInjector
 * contract. create only wraps the constructor, and each injectMembers call takes a new value from
 * the provider's get.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplicationForInvoicingHistoryFragment_MembersInjector implements MembersInjector<ApplicationForInvoicingHistoryFragment> {
    private final Provider<ApplicationForInvoicingPresenter> presenterProvider;

    public ApplicationForInvoicingHistoryFragment_MembersInjector(Provider<ApplicationForInvoicingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ApplicationForInvoicingHistoryFragment> create(Provider<ApplicationForInvoicingPresenter> presenterProvider) {
        return new ApplicationForInvoicingHistoryFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ApplicationForInvoicingHistoryFragment instance) {
        if (instance == null) {
            // A null target is rejected before any field is touched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This field must be set before createPresenter attaches the view.
        instance.presenter = presenterProvider.get();
    }
}
