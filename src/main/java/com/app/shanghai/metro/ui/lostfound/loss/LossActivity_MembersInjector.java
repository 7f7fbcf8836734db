/*
 * Dagger members injector that sets the presenter field of a LossActivity from the LossPresenter
 * provider on each injectMembers call; create wraps the constructor.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LossActivity_MembersInjector implements MembersInjector<LossActivity> {
  private final Provider<LossPresenter> presenterProvider;

  public LossActivity_MembersInjector(Provider<LossPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LossActivity> create(Provider<LossPresenter> presenterProvider) {
    return new LossActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
