/*
 * A Dagger members injector that sets the read-only activity's presenter field from its provider
 * whenever injectMembers is called with a non-null activity.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import java.util.Objects;

public final class ApplicationInvoicingDetailActivity_MembersInjector implements dagger.MembersInjector<ApplicationInvoicingDetailActivity> {
  private final javax.inject.Provider<InvoicingDetailPresenter> presenterProvider;

  public ApplicationInvoicingDetailActivity_MembersInjector(
      javax.inject.Provider<InvoicingDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ApplicationInvoicingDetailActivity> create(
      javax.inject.Provider<InvoicingDetailPresenter> presenterProvider) {
    return new ApplicationInvoicingDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplicationInvoicingDetailActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The package-private field is written directly, which is why the injector sits in the same
    // package as the activity.
    instance.presenter = presenterProvider.get();
  }
}
