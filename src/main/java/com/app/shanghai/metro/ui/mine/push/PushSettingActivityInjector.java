/*
 * Dagger members injector that assigns PushSettingActivity's presenter field from a provider.
 */
package com.app.shanghai.metro.ui.mine.push;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PushSettingActivityInjector implements MembersInjector<PushSettingActivity> {
  private final Provider<PushSettingPresenter> presenterProvider;

  public PushSettingActivityInjector(Provider<PushSettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushSettingActivity> create(Provider<PushSettingPresenter> presenterProvider) {
      return new PushSettingActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PushSettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance fails above with NullPointerException before the provider is asked for a
    // presenter.
    instance.presenter = presenterProvider.get();
  }
}
