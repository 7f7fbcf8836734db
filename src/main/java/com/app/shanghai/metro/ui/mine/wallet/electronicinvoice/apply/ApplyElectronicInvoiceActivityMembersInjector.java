/*
 * Gives the apply-invoice screen its presenter. create wraps a provider, and injectMembers rejects
 * a null activity before assigning the activity's presenter field from provider.get().
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class ApplyElectronicInvoiceActivityMembersInjector
    implements MembersInjector<ApplyElectronicInvoiceActivity> {
  private final Provider<ApplyInvoicePresenter> provider;

  public ApplyElectronicInvoiceActivityMembersInjector(
      Provider<ApplyInvoicePresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ApplyElectronicInvoiceActivity> create(
      Provider<ApplyInvoicePresenter> provider) {
    return new ApplyElectronicInvoiceActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(ApplyElectronicInvoiceActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The presenter field has no access modifier, so this class must share the activity's package
    // to write it.
    instance.presenter = provider.get();
  }
}
