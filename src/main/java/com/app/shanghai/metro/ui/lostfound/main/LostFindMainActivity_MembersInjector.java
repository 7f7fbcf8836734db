/*
 * Dagger members injector that fills LostFindMainActivity.presenter from presenterProvider;
 * create() wraps a provider in a new injector.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LostFindMainActivity_MembersInjector
    implements MembersInjector<LostFindMainActivity> {
  private final Provider<LostFindMainPresenter> presenterProvider;

  public LostFindMainActivity_MembersInjector(Provider<LostFindMainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LostFindMainActivity> create(
      Provider<LostFindMainPresenter> presenterProvider) {
    return new LostFindMainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LostFindMainActivity instance) {
    // Injecting into null is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes whatever instance the provider returns at that moment.
    instance.presenter = presenterProvider.get();
  }
}
