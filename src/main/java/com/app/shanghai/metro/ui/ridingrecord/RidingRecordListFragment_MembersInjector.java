/*
 * create wraps a presenter provider; each injectMembers call asks the provider for a
 * RidingRecordPresenter and assigns the result to the fragment.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills RidingRecordListFragment's package-private presenter field from the provider.
 */
public final class RidingRecordListFragment_MembersInjector implements MembersInjector<RidingRecordListFragment> {
  private final Provider<RidingRecordPresenter> provider;

  public RidingRecordListFragment_MembersInjector(Provider<RidingRecordPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<RidingRecordListFragment> create(Provider<RidingRecordPresenter> provider) {
    return new RidingRecordListFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(RidingRecordListFragment instance) {
    // A null instance fails here with this message before the provider is consulted.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // get runs on every injection, so whether fragments share one presenter depends on the
    // provider.
    instance.presenter = provider.get();
  }
}
