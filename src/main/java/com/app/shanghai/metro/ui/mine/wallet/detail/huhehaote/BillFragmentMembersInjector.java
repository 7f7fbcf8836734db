package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import abc.wa.a;

/**
 * Sets HuHeHaoTeBillFragment's presenter from the provider on each injection.
 */
public final class BillFragmentMembersInjector implements a<HuHeHaoTeBillFragment> {
  private final abc.za.a<HuHeHaoTePresenter> provider;

  public BillFragmentMembersInjector(abc.za.a<HuHeHaoTePresenter> provider) {
    this.provider = provider;
  }

  public static a<HuHeHaoTeBillFragment> create(
      abc.za.a<HuHeHaoTePresenter> provider) {
    return new BillFragmentMembersInjector(provider);}

  @Override
  public void injectMembers(HuHeHaoTeBillFragment instance) {
    // Null is rejected before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
