/*
 * Dagger members injector that fills InterfaceDisplayActivity's package-visible presenter field
 * from a provider. A new injector is built through create and then applied to each activity
 * instance.
 */
package com.app.shanghai.metro.ui.mine.page;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InterfaceDisplayActivityInjector implements MembersInjector<InterfaceDisplayActivity> {
  private final Provider<InterfaceDisplayPresenter> presenterProvider;

  public InterfaceDisplayActivityInjector(Provider<InterfaceDisplayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InterfaceDisplayActivity> create(Provider<InterfaceDisplayPresenter> presenterProvider) {
      return new InterfaceDisplayActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InterfaceDisplayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider for a presenter each time, so this activity gets whatever instance the
    // provider yields.
    instance.presenter = presenterProvider.get();
  }
}
