/*
 * Dagger members injector that assigns the fragment's presenter field from a HangZhouBillPresenter
 * provider each time injectMembers runs; create builds it for the component.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou;

public final class HangZhouBillFragment_MembersInjector implements dagger.MembersInjector<HangZhouBillFragment> {
  private final javax.inject.Provider<HangZhouBillPresenter> presenterProvider;

  public HangZhouBillFragment_MembersInjector(javax.inject.Provider<HangZhouBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<HangZhouBillFragment> create(
      javax.inject.Provider<HangZhouBillPresenter> presenterProvider) {
    return new HangZhouBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HangZhouBillFragment instance) {
    // Rejects a null fragment with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
