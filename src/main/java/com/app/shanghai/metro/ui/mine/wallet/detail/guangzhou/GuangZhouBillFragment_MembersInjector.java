/*
 * Fills the fragment's presenter field from a provider, as a Dagger members injector built through
 * create or the constructor. Each injectMembers call asks the provider for a presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

public final class GuangZhouBillFragment_MembersInjector implements dagger.MembersInjector<GuangZhouBillFragment> {
  private final javax.inject.Provider<GuangZhouBillPresenter> presenterProvider;

  public GuangZhouBillFragment_MembersInjector(javax.inject.Provider<GuangZhouBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<GuangZhouBillFragment> create(
      javax.inject.Provider<GuangZhouBillPresenter> presenterProvider) {
    return new GuangZhouBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuangZhouBillFragment instance) {
    // A null target fails fast with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
