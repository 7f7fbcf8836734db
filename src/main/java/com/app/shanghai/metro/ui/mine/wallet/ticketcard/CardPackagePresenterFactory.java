package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a new CardPackageDataPresenter on each get() call.
 */
public final class CardPackagePresenterFactory implements abc.xa.b<CardPackageDataPresenter> {
  private final abc.wa.a<CardPackageDataPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public CardPackagePresenterFactory(abc.wa.a<CardPackageDataPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public CardPackageDataPresenter get() {
    // A DataService is taken from its provider for each presenter. The presenter then goes with
    // the members injector to abc.xa.c.a before being returned.
    CardPackageDataPresenter presenter = new CardPackageDataPresenter(dataServiceProvider.get());
    abc.xa.c.a(membersInjector, presenter);
    return presenter;
  }

  public static abc.xa.b<CardPackageDataPresenter> create(
      abc.wa.a<CardPackageDataPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new CardPackagePresenterFactory(membersInjector, dataServiceProvider);
  }
}
