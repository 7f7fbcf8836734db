package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import abc.wa.a;

/**
 * Sets HuHeHaoTeBillDetailActivity's presenter from the provider. Whether instances are shared
 * depends on the provider.
 */
public final class BillDetailMembersInjector implements a<HuHeHaoTeBillDetailActivity> {
  private final abc.za.a<HuHeHaoTePresenter> provider;

  public BillDetailMembersInjector(abc.za.a<HuHeHaoTePresenter> provider) {
    this.provider = provider;
  }

  public static a<HuHeHaoTeBillDetailActivity> create(
      abc.za.a<HuHeHaoTePresenter> provider) {
    return new BillDetailMembersInjector(provider);}

  @Override
  public void injectMembers(HuHeHaoTeBillDetailActivity instance) {
    // Null is rejected before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
