/*
 * Dagger members injector for ChangZhouBillFragment. It holds the presenter provider it was given
 * when created, and on each injectMembers call it writes the provider's result into the fragment's
 * package-private presenter field.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.changzhou;

/**
 * Sets the fragment's presenter from the provider.
 */
public final class ChangZhouBillFragment_MembersInjector
    implements dagger.MembersInjector<ChangZhouBillFragment> {
  /**
   * Kept for the injector's whole lifetime and asked on every injection.
   */
  private final javax.inject.Provider<ChangZhouBillPresenter> presenterProvider;

  public ChangZhouBillFragment_MembersInjector(javax.inject.Provider<ChangZhouBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static creation point with the same effect as calling the constructor.
   */
  public static dagger.MembersInjector<ChangZhouBillFragment> create(
      javax.inject.Provider<ChangZhouBillPresenter> presenterProvider) {
    return new ChangZhouBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangZhouBillFragment instance) {
    // A null fragment is rejected with NullPointerException before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call overwrites presenter with the provider's current result.
    instance.presenter = presenterProvider.get();
  }
}
