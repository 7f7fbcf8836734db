/*
 * Dagger members injector that sets the activity's presenter field from a provider. Each
 * injectMembers call asks the provider again, so the field gets whatever instance the provider
 * returns.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

public final class GuangZhouDanBianActivity_MembersInjector implements dagger.MembersInjector<GuangZhouDanBianActivity> {
  private final javax.inject.Provider<GuangZhouDanBianPresenter> presenterProvider;

  public GuangZhouDanBianActivity_MembersInjector(javax.inject.Provider<GuangZhouDanBianPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<GuangZhouDanBianActivity> create(
      javax.inject.Provider<GuangZhouDanBianPresenter> presenterProvider) {
    return new GuangZhouDanBianActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuangZhouDanBianActivity instance) {
    // A null activity is rejected with a NullPointerException before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
