package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class SuggestionImageUploadPresenter_Factory
    implements Factory<SuggestionImageUploadPresenter> {
  private final MembersInjector<SuggestionImageUploadPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public SuggestionImageUploadPresenter_Factory(
      MembersInjector<SuggestionImageUploadPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SuggestionImageUploadPresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SuggestionImageUploadPresenter(dataServiceProvider.get()));
  }

  public static Factory<SuggestionImageUploadPresenter> create(
      MembersInjector<SuggestionImageUploadPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new SuggestionImageUploadPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
