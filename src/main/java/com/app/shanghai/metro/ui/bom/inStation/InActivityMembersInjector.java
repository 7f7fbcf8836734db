/*
 * Dagger members injector that sets InActivity's presenter field to a new value from its provider
 * each time injectMembers runs.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class InActivityMembersInjector implements MembersInjector<InActivity> {
  private final Provider<InActivityPresenterImpl> presenterProvider;

  public InActivityMembersInjector(Provider<InActivityPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InActivity> create(Provider<InActivityPresenterImpl> presenterProvider) {
    return new InActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InActivity instance) {
    // A null activity fails here at once with this message, not later in the assignment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
