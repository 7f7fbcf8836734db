/*
 * Dagger members injector for SettingPayActivity: it fills the activity's presenter field from the
 * given provider. Each call takes whatever presenter the provider hands out.
 */
package com.app.shanghai.metro.ui.mine.setting;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingPayActivityMembersInjector
    implements MembersInjector<SettingPayActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public SettingPayActivityMembersInjector(Provider<SettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingPayActivity> create(
      Provider<SettingPresenter> presenterProvider) {
    return new SettingPayActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingPayActivity instance) {
    // Fails fast on a null target rather than leaving an injection silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
