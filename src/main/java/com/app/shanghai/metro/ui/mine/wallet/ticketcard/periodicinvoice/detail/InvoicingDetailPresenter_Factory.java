/*
 * A Dagger factory that builds the presenter with a DataService from its provider, then runs
 * member injection on it. Each get call creates a new presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail;

import com.app.shanghai.metro.data.DataService;

public final class InvoicingDetailPresenter_Factory implements dagger.internal.Factory<InvoicingDetailPresenter> {
  private final dagger.MembersInjector<InvoicingDetailPresenter> memberInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public InvoicingDetailPresenter_Factory(dagger.MembersInjector<InvoicingDetailPresenter> memberInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.memberInjector = memberInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public InvoicingDetailPresenter get() {
    InvoicingDetailPresenter presenter = new InvoicingDetailPresenter(dataServiceProvider.get());
    // Member injection runs after construction, so any injected fields are set only once the
    // constructor has finished.
    dagger.internal.MembersInjectors.injectMembers(memberInjector, presenter);
    return presenter;
  }

  public static dagger.internal.Factory<InvoicingDetailPresenter> create(
      dagger.MembersInjector<InvoicingDetailPresenter> memberInjector,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new InvoicingDetailPresenter_Factory(memberInjector, dataServiceProvider);
  }
}
