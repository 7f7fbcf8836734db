/*
 * Dagger members injector that fills the activity's presenter field from a provider. injectMembers
 * rejects a null activity with a NullPointerException; otherwise it asks the provider for a
 * presenter on each call.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApplyElectronicInvoiceDayActivity_MembersInjector
    implements MembersInjector<ApplyElectronicInvoiceDayActivity> {
  private final Provider<ApplyDayPresenter> presenterProvider;

  public ApplyElectronicInvoiceDayActivity_MembersInjector(
      Provider<ApplyDayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplyElectronicInvoiceDayActivity> create(
      Provider<ApplyDayPresenter> presenterProvider) {
    return new ApplyElectronicInvoiceDayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApplyElectronicInvoiceDayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This must run before setPresenter, which calls attachView on this field.
    instance.presenter = presenterProvider.get();
  }
}
