/*
 * Fills the fragment's presenter field from a Provider, asking it once per injection.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wuxi;

public final class WuXiBillFragment_MembersInjector
    implements dagger.MembersInjector<WuXiBillFragment> {
  private final javax.inject.Provider<WuXiBillPresenter> presenterProvider;

  public WuXiBillFragment_MembersInjector(javax.inject.Provider<WuXiBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<WuXiBillFragment> create(
      javax.inject.Provider<WuXiBillPresenter> presenterProvider) {
    return new WuXiBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuXiBillFragment instance) {
    // A null target is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
