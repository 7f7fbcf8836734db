/*
 * Dagger members injector that fills a QingDaoBillFragment's presenter field from a Provider. The
 * Provider is given once through create or the constructor and is read on every injectMembers
 * call.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.qingdao;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QingDaoBillFragment_MembersInjector implements MembersInjector<QingDaoBillFragment> {
  private final Provider<QingDaoBillPresenter> presenterProvider;

  public QingDaoBillFragment_MembersInjector(Provider<QingDaoBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QingDaoBillFragment> create(
      Provider<QingDaoBillPresenter> presenterProvider) {
    return new QingDaoBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QingDaoBillFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider; its scope decides whether that value is a
    // new presenter.
    instance.presenter = presenterProvider.get();
  }
}
