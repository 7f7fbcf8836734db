/*
 * Dagger members injector for RidingRecordFragment; it checks the target for null and then sets
 * its presenter field with one get() on the provider per injection.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RidingRecordFragment_MembersInjector implements MembersInjector<RidingRecordFragment> {
  private final Provider<RidingRecordPresenter> provider;

  public RidingRecordFragment_MembersInjector(Provider<RidingRecordPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<RidingRecordFragment> create(Provider<RidingRecordPresenter> provider) {
    return new RidingRecordFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(RidingRecordFragment instance) {
    // Objects.requireNonNull throws a NullPointerException with this message when the target is
    // null.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = provider.get();
  }
}
