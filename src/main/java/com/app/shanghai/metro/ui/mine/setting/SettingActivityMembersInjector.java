/*
 * Fills SettingActivity.presenter from a Provider when Dagger injects the activity. Whether each
 * injection gets a new presenter depends on the provider's scope. create is the factory entry
 * point, and injectMembers rejects a null instance.
 */
package com.app.shanghai.metro.ui.mine.setting;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivityMembersInjector(Provider<SettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> presenterProvider) {
    return new SettingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Fails fast with a clear message instead of a bare field-access error on null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
