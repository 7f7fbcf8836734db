/*
 * Gives a BeiJingBillFragment its presenter. create wraps a Provider, and injectMembers takes one
 * BeiJingWalletPresenter from it and stores it in the fragment's presenter field.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BeiJingBillFragment_MembersInjector implements MembersInjector<BeiJingBillFragment> {
  private final Provider<BeiJingWalletPresenter> provider;

  public BeiJingBillFragment_MembersInjector(Provider<BeiJingWalletPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<BeiJingBillFragment> create(Provider<BeiJingWalletPresenter> provider) {
    return new BeiJingBillFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(BeiJingBillFragment instance) {
    // A null fragment fails at once with NullPointerException instead of leaving presenter unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

}
