/*
 * Supplies MyLotteriesDetailsHelpActivity with the same LotteriesDetailsPresenter type as the
 * details screen, taking each value from the provider given to create() or the constructor.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyLotteriesDetailsHelpActivity_MembersInjector implements MembersInjector<MyLotteriesDetailsHelpActivity> {
  private final Provider<LotteriesDetailsPresenter> presenterProvider;

  public MyLotteriesDetailsHelpActivity_MembersInjector(
      Provider<LotteriesDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyLotteriesDetailsHelpActivity> create(
      Provider<LotteriesDetailsPresenter> presenterProvider) {
    return new MyLotteriesDetailsHelpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyLotteriesDetailsHelpActivity instance) {
    // Null targets fail fast with NullPointerException instead of reaching the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write: presenter must stay accessible from this package in the activity.
    instance.presenter = presenterProvider.get();
  }
}
