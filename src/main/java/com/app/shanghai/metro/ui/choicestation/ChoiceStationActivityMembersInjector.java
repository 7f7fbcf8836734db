/*
 * Copies a presenter from the given provider into a ChoiceStationActivity; a null activity gets a
 * NullPointerException, and each call asks the provider again.
 */
package com.app.shanghai.metro.ui.choicestation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChoiceStationActivityMembersInjector implements MembersInjector<ChoiceStationActivity> {
  private final Provider<ChoiceStationPresenter> presenterProvider;

  public ChoiceStationActivityMembersInjector(Provider<ChoiceStationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChoiceStationActivity> create(
      Provider<ChoiceStationPresenter> presenterProvider) {
    return new ChoiceStationActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChoiceStationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the field directly, so presenter must stay non-private and visible in this package.
    instance.presenter = presenterProvider.get();
  }
}
