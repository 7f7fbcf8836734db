/*
 * Sets the activity's presenter field from a provider, asking the provider for a presenter on
 * every injectMembers call; create simply wraps the constructor. A null activity throws
 * NullPointerException instead of being injected.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceRechargeAct_MembersInjector implements MembersInjector<BalanceRechargeAct> {
  private final Provider<BalanceRechargePresenter> presenterProvider;

  public BalanceRechargeAct_MembersInjector(Provider<BalanceRechargePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BalanceRechargeAct> create(
      Provider<BalanceRechargePresenter> presenterProvider) {
    return new BalanceRechargeAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BalanceRechargeAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
