/*
 * Dagger injector for HuHeHaoTeBillDetailActivity: create wraps a presenter provider, and
 * injectMembers throws NullPointerException for a null activity before assigning provider.get() to
 * its presenter field.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import dagger.MembersInjector;

public final class BillDetailMembersInjector implements MembersInjector<HuHeHaoTeBillDetailActivity> {
  private final javax.inject.Provider<HuHeHaoTePresenter> provider;

  public BillDetailMembersInjector(javax.inject.Provider<HuHeHaoTePresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<HuHeHaoTeBillDetailActivity> create(
      javax.inject.Provider<HuHeHaoTePresenter> provider) {
    return new BillDetailMembersInjector(provider);}

  @Override
  public void injectMembers(HuHeHaoTeBillDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This runs on every injectMembers call, so a second injection replaces the presenter the
    // activity already holds.
    instance.presenter = provider.get();
  }
}
