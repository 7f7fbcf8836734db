package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

/**
 * Sets the activity's presenter field from the provider, which is why setPresenter can use it.
 */
public final class ElectronicInvoiceDetailActivity_MembersInjector implements abc.wa.a<ElectronicInvoiceDetailActivity> {
  private final abc.za.a<ElectronicInvoiceDetailPresenter> presenterProvider;

  public ElectronicInvoiceDetailActivity_MembersInjector(abc.za.a<ElectronicInvoiceDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<ElectronicInvoiceDetailActivity> create(abc.za.a<ElectronicInvoiceDetailPresenter> presenterProvider) {
    return new ElectronicInvoiceDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ElectronicInvoiceDetailActivity instance) {
    // A null instance throws at once instead of failing later when the field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
