/*
 * Injects a RightsInterestsPresenter from its provider into the presenter field of
 * MyRightsInterestsActivity; create() wraps the constructor.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyRightsInterestsActivity_MembersInjector implements MembersInjector<MyRightsInterestsActivity> {
  private final Provider<RightsInterestsPresenter> presenterProvider;

  public MyRightsInterestsActivity_MembersInjector(
      Provider<RightsInterestsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyRightsInterestsActivity> create(
      Provider<RightsInterestsPresenter> presenterProvider) {
    return new MyRightsInterestsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyRightsInterestsActivity instance) {
    // Injecting into null throws NullPointerException, so nothing is fetched from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, and its result is written straight into the
    // non-private field.
    instance.presenter = presenterProvider.get();
  }
}
