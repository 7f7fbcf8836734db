/*
 * Gives TripFragment its presenter, here a GoOutSearchPresenter taken from a Dagger Provider.
 * injectMembers throws NullPointerException for a null fragment, then writes the provider's result
 * for that call straight into the fragment's presenter field.
 */
package com.app.shanghai.metro.ui.goout;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class TripFragment_MembersInjector implements MembersInjector<TripFragment> {
  private final Provider<GoOutSearchPresenter> presenterProvider;

  public TripFragment_MembersInjector(Provider<GoOutSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripFragment> create(Provider<GoOutSearchPresenter> presenterProvider) {
    return new TripFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
