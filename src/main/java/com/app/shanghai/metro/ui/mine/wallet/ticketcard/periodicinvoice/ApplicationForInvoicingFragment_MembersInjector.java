/*
 * Fills the invoicing fragment's presenter field from a provider, following Dagger's
 * MembersInjector contract. create is a static shortcut for the constructor, and each
 * injectMembers call takes a new value from the provider's get.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplicationForInvoicingFragment_MembersInjector implements MembersInjector<ApplicationForInvoicingFragment> {
    private final Provider<ApplicationForInvoicingPresenter> presenterProvider;

    public ApplicationForInvoicingFragment_MembersInjector(Provider<ApplicationForInvoicingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ApplicationForInvoicingFragment> create(Provider<ApplicationForInvoicingPresenter> presenterProvider) {
        return new ApplicationForInvoicingFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ApplicationForInvoicingFragment instance) {
        if (instance == null) {
            // A null target is rejected before any field is touched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // This is the only member set. The fragment's injectDependencies leads here, and the field
        // must be set before createPresenter uses it.
        instance.presenter = presenterProvider.get();
    }
}
