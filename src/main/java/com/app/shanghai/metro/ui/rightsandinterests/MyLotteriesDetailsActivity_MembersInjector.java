/*
 * Fills the presenter field of MyLotteriesDetailsActivity with a LotteriesDetailsPresenter drawn
 * from a provider; create() is the static way to build this injector.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyLotteriesDetailsActivity_MembersInjector implements MembersInjector<MyLotteriesDetailsActivity> {
  private final Provider<LotteriesDetailsPresenter> presenterProvider;

  public MyLotteriesDetailsActivity_MembersInjector(
      Provider<LotteriesDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyLotteriesDetailsActivity> create(
      Provider<LotteriesDetailsPresenter> presenterProvider) {
    return new MyLotteriesDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyLotteriesDetailsActivity instance) {
    // A null target is rejected with NullPointerException before the provider is ever asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it cannot be private in the activity.
    instance.presenter = presenterProvider.get();
  }
}
