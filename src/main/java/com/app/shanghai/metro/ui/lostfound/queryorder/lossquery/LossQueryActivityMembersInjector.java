/*
 * Dagger members injector that fills LossQueryActivity's package-private presenter field from a
 * provider. injectMembers throws a NullPointerException for a null activity; otherwise it calls
 * the provider once per injection.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

public final class LossQueryActivityMembersInjector implements dagger.MembersInjector<LossQueryActivity> {
  private final javax.inject.Provider<LossQueryPresenter> presenterProvider;

  public LossQueryActivityMembersInjector(javax.inject.Provider<LossQueryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<LossQueryActivity> create(
      javax.inject.Provider<LossQueryPresenter> presenterProvider) {
    return new LossQueryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossQueryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
