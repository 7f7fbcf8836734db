/*
 * Dagger injector for the certificate-check screen: create wraps a DataService provider, and
 * injectMembers rejects a null activity, then asks the provider for a service on every call.
 */
package com.app.shanghai.metro.ui.user.verificationsecond;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;

/**
 * Fills ConfimCerIdActivity's DataService field from the provider.
 */
public final class ConfimCerIdActivity_MembersInjector implements MembersInjector<ConfimCerIdActivity> {
  private final javax.inject.Provider<DataService> dataServiceProvider;

  public ConfimCerIdActivity_MembersInjector(javax.inject.Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  public static MembersInjector<ConfimCerIdActivity> create(
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new ConfimCerIdActivity_MembersInjector(dataServiceProvider);
  }

  @Override
  public void injectMembers(ConfimCerIdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly rather than through the constructor, so it is set only once
    // the activity already exists and injection has run.
    instance.dataService = dataServiceProvider.get();
  }
}
