/*
 * Dagger members injector that gives an ElectronicInvoiceDetailActivity its presenter from a
 * provider.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail;

public final class ElectronicInvoiceDetailActivity_MembersInjector implements dagger.MembersInjector<ElectronicInvoiceDetailActivity> {
  private final javax.inject.Provider<ElectronicInvoiceDetailPresenter> presenterProvider;

  public ElectronicInvoiceDetailActivity_MembersInjector(javax.inject.Provider<ElectronicInvoiceDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ElectronicInvoiceDetailActivity> create(javax.inject.Provider<ElectronicInvoiceDetailPresenter> presenterProvider) {
    return new ElectronicInvoiceDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ElectronicInvoiceDetailActivity instance) {
    // A null activity fails here, before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once per injection, and the activity keeps whatever instance it
    // returns.
    instance.presenter = presenterProvider.get();
  }
}
