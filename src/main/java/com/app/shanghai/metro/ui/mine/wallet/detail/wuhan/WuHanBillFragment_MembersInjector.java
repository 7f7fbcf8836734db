/*
 * Fills the fragment's presenter field from a Provider, taking whatever instance the provider
 * returns for each injection.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

public final class WuHanBillFragment_MembersInjector
    implements dagger.MembersInjector<WuHanBillFragment> {
  private final javax.inject.Provider<WuHanBillPresenter> presenterProvider;

  public WuHanBillFragment_MembersInjector(
javax.inject.Provider<WuHanBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<WuHanBillFragment> create(
      javax.inject.Provider<WuHanBillPresenter> presenterProvider) {
    return new WuHanBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuHanBillFragment instance) {
    // A null target is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
