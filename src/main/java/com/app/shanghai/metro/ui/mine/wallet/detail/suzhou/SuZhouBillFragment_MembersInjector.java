/*
 * Dagger members injector that fills SuZhouBillFragment's presenter field from a provider. create
 * wraps the provider. injectMembers rejects a null fragment with a NullPointerException and
 * otherwise assigns presenterProvider.get(), so each injection takes whatever instance the
 * provider supplies.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.suzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SuZhouBillFragment_MembersInjector implements MembersInjector<SuZhouBillFragment> {
  private final Provider<SuZhouBillPresenter> presenterProvider;

  public SuZhouBillFragment_MembersInjector(Provider<SuZhouBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuZhouBillFragment> create(
      Provider<SuZhouBillPresenter> presenterProvider) {
    return new SuZhouBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuZhouBillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
