/*
 * Dagger injector for HuHeHaoTeBillFragment, built the same way as the bill detail one. create
 * wraps a presenter provider, and injectMembers throws NullPointerException for a null fragment
 * before setting its presenter field from provider.get().
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import dagger.MembersInjector;

public final class BillFragmentMembersInjector implements MembersInjector<HuHeHaoTeBillFragment> {
  private final javax.inject.Provider<HuHeHaoTePresenter> provider;

  public BillFragmentMembersInjector(javax.inject.Provider<HuHeHaoTePresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<HuHeHaoTeBillFragment> create(
      javax.inject.Provider<HuHeHaoTePresenter> provider) {
    return new BillFragmentMembersInjector(provider);}

  @Override
  public void injectMembers(HuHeHaoTeBillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
