package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import java.util.Objects;

/**
 * Supplies the presenter field from a provider each time an activity is injected.
 */
public final class ApplicationForInvoicingDetailActivity_MembersInjector implements abc.wa.a<ApplicationForInvoicingDetailActivity> {
  private final abc.za.a<InvoicingDetailPresenter> presenterProvider;

  public ApplicationForInvoicingDetailActivity_MembersInjector(abc.za.a<InvoicingDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<ApplicationForInvoicingDetailActivity> create(abc.za.a<InvoicingDetailPresenter> presenterProvider) {
    return new ApplicationForInvoicingDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplicationForInvoicingDetailActivity instance) {
    // A null activity fails fast with a clear message instead of a later NullPointerException.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
