/*
 * Dagger members injector that sets MyWalletAct's presenter from a WalletPresenter provider.
 * create builds the injector, and injectMembers must run on a non-null activity before that
 * presenter is used.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import dagger.MembersInjector;

public final class MyWalletAct_MembersInjector implements MembersInjector<MyWalletAct> {
  private final javax.inject.Provider<WalletPresenter> walletPresenterProvider;

  public MyWalletAct_MembersInjector(javax.inject.Provider<WalletPresenter> walletPresenterProvider) {
    this.walletPresenterProvider = walletPresenterProvider;
  }

  public static MembersInjector<MyWalletAct> create(
      javax.inject.Provider<WalletPresenter> walletPresenterProvider) {
    return new MyWalletAct_MembersInjector(walletPresenterProvider);
  }

  @Override
  public void injectMembers(MyWalletAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether two activities share a presenter depends on
    // how the provider was bound.
    instance.presenter = walletPresenterProvider.get();
  }
}
