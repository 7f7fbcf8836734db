/*
 * Dagger factory for ApplyInvoicePresenter. Each get() builds a new presenter from the current
 * DataService provider value, then runs the members injector on it before returning it. The static
 * create wires the two providers into a factory.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class ApplyInvoicePresenter_Factory implements Factory<ApplyInvoicePresenter> {
  private final MembersInjector<ApplyInvoicePresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ApplyInvoicePresenter_Factory(
      MembersInjector<ApplyInvoicePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ApplyInvoicePresenter get() {
    // A new instance is made on every call, and nothing is cached here.
    return (ApplyInvoicePresenter)
        MembersInjectors.injectMembers(
            membersInjector, new ApplyInvoicePresenter(dataServiceProvider.get()));
  }

  public static Factory<ApplyInvoicePresenter> create(
      MembersInjector<ApplyInvoicePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ApplyInvoicePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
