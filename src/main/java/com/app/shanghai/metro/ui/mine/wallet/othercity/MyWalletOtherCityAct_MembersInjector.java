/*
 * Gives a MyWalletOtherCityAct its presenter. The injector keeps the provider it was built with,
 * by constructor or create. Each injectMembers call asks that provider for a presenter and writes
 * it into the activity's presenter field.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

public final class MyWalletOtherCityAct_MembersInjector
    implements dagger.MembersInjector<MyWalletOtherCityAct> {
  private final javax.inject.Provider<MyWalletOtherCityPresenter> presenterProvider;

  public MyWalletOtherCityAct_MembersInjector(
      javax.inject.Provider<MyWalletOtherCityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<MyWalletOtherCityAct> create(
      javax.inject.Provider<MyWalletOtherCityPresenter> presenterProvider) {
    return new MyWalletOtherCityAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyWalletOtherCityAct instance) {
    // A null activity fails at once with an exception, before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
