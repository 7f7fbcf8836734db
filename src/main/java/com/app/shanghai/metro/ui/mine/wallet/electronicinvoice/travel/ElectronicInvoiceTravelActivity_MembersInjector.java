/*
 * Dagger members injector for the activity. It fills the package-private presenter field from a
 * provider, so the activity cannot keep that field private.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ElectronicInvoiceTravelActivity_MembersInjector implements MembersInjector<ElectronicInvoiceTravelActivity> {
  private final Provider<ElectronicInvoiceTravelPresenter> presenterProvider;

  public ElectronicInvoiceTravelActivity_MembersInjector(
      Provider<ElectronicInvoiceTravelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ElectronicInvoiceTravelActivity> create(
      Provider<ElectronicInvoiceTravelPresenter> presenterProvider) {
    return new ElectronicInvoiceTravelActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ElectronicInvoiceTravelActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call takes a fresh value from the provider. A null instance fails first, with the
    // message above.
    instance.presenter = presenterProvider.get();
  }
}
