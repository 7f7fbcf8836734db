/*
 * A Dagger members injector that sets the activity's package-private presenter field to the value
 * from its provider each time injectMembers runs. The activity reaches this injector through its
 * component's inject(this) call in initInjector.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import java.util.Objects;

public final class ApplicationForInvoicingDetailActivity_MembersInjector implements dagger.MembersInjector<ApplicationForInvoicingDetailActivity> {
  private final javax.inject.Provider<InvoicingDetailPresenter> presenterProvider;

  public ApplicationForInvoicingDetailActivity_MembersInjector(javax.inject.Provider<InvoicingDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ApplicationForInvoicingDetailActivity> create(javax.inject.Provider<InvoicingDetailPresenter> presenterProvider) {
    return new ApplicationForInvoicingDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplicationForInvoicingDetailActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection asks the provider again, and whether that gives a new presenter depends on
    // the provider's binding.
    instance.presenter = presenterProvider.get();
  }
}
