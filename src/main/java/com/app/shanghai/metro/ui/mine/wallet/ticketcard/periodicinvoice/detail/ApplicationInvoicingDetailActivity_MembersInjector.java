package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import java.util.Objects;

/**
 * Gives each activity its own presenter from the provider during injection.
 */
public final class ApplicationInvoicingDetailActivity_MembersInjector implements abc.wa.a<ApplicationInvoicingDetailActivity> {
  private final abc.za.a<InvoicingDetailPresenter> presenterProvider;

  public ApplicationInvoicingDetailActivity_MembersInjector(
      abc.za.a<InvoicingDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<ApplicationInvoicingDetailActivity> create(
      abc.za.a<InvoicingDetailPresenter> presenterProvider) {
    return new ApplicationInvoicingDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplicationInvoicingDetailActivity instance) {
    // Rejects a null activity before touching its field.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
