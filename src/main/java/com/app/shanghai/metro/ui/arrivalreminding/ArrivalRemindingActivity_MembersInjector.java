/*
 * Dagger members injector that gives the activity's presenter field whatever the provider returns.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the presenter field on a ArrivalRemindingActivity from the provider.
 */
public final class ArrivalRemindingActivity_MembersInjector implements MembersInjector<ArrivalRemindingActivity> {
  private final Provider<ArrivalRemindingPresenter> presenterProvider;

  public ArrivalRemindingActivity_MembersInjector(Provider<ArrivalRemindingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArrivalRemindingActivity> create(Provider<ArrivalRemindingPresenter> presenterProvider) {
    return new ArrivalRemindingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArrivalRemindingActivity instance) {
    // A null activity fails here with that message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, and its scope decides whether the instance is new
    // or shared.
    instance.presenter = presenterProvider.get();
  }
}
