/*
 * Fills the fragment's presenter field from a provider, taking a fresh value from it on every
 * injection.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

public final class HeFeiBillFragment_MembersInjector implements dagger.MembersInjector<HeFeiBillFragment> {
  private final javax.inject.Provider<HeFeiBillPresenter> presenterProvider;

  public HeFeiBillFragment_MembersInjector(javax.inject.Provider<HeFeiBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<HeFeiBillFragment> create(
      javax.inject.Provider<HeFeiBillPresenter> presenterProvider) {
    return new HeFeiBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HeFeiBillFragment instance) {
    // A null target throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which is why that field is not private.
    instance.presenter = presenterProvider.get();
  }
}
