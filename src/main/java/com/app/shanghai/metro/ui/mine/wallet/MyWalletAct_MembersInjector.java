package com.app.shanghai.metro.ui.mine.wallet;

import abc.wa.a;

/**
 * Gives MyWalletAct its presenter from the provider each time injectMembers runs.
 */
public final class MyWalletAct_MembersInjector implements a<MyWalletAct> {
  private final abc.za.a<WalletPresenter> walletPresenterProvider;

  public MyWalletAct_MembersInjector(abc.za.a<WalletPresenter> walletPresenterProvider) {
    this.walletPresenterProvider = walletPresenterProvider;
  }

  public static a<MyWalletAct> create(
      abc.za.a<WalletPresenter> walletPresenterProvider) {
    return new MyWalletAct_MembersInjector(walletPresenterProvider);
  }

  @Override
  public void injectMembers(MyWalletAct instance) {
    // The null check comes before the provider is asked, so no presenter is made for a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = walletPresenterProvider.get();
  }
}
