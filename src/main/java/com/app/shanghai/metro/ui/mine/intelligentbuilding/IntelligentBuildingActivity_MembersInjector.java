/*
 * Dagger members injector that writes a provided DataService into the activity's dataService
 * field.
 */
package com.app.shanghai.metro.ui.mine.intelligentbuilding;

import dagger.MembersInjector;

import com.app.shanghai.metro.data.DataService;

public final class IntelligentBuildingActivity_MembersInjector implements MembersInjector<IntelligentBuildingActivity> {
  private final javax.inject.Provider<DataService> dataServiceProvider;

  public IntelligentBuildingActivity_MembersInjector(javax.inject.Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  public static MembersInjector<IntelligentBuildingActivity> create(
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new IntelligentBuildingActivity_MembersInjector(dataServiceProvider);
  }

  @Override
  public void injectMembers(IntelligentBuildingActivity instance) {
    // A null activity fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches from the provider, so whether the same DataService is reused depends on
    // that provider.
    instance.dataService = dataServiceProvider.get();
  }
}
