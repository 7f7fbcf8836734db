package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds an ApplyDayPresenter from the DataService provider, then passes it through the members
 * injector before returning it.
 */
public final class ApplyDayPresenter_Factory implements abc.xa.b<ApplyDayPresenter> {
  private final abc.wa.a<ApplyDayPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public ApplyDayPresenter_Factory(
      abc.wa.a<ApplyDayPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ApplyDayPresenter get() {
    // A new presenter is made on each get(); nothing is cached here.
    return (ApplyDayPresenter)
        abc.xa.c.a(membersInjector, new ApplyDayPresenter(dataServiceProvider.get()));
  }

  public static abc.xa.b<ApplyDayPresenter> create(
      abc.wa.a<ApplyDayPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new ApplyDayPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
