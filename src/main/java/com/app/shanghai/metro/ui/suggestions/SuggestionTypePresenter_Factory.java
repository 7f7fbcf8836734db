package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class SuggestionTypePresenter_Factory implements Factory<SuggestionTypePresenter> {
  private final MembersInjector<SuggestionTypePresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public SuggestionTypePresenter_Factory(
      MembersInjector<SuggestionTypePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SuggestionTypePresenter get() {
    return MembersInjectors.injectMembers(membersInjector, new SuggestionTypePresenter(dataServiceProvider.get()));
  }

  public static Factory<SuggestionTypePresenter> create(
      MembersInjector<SuggestionTypePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new SuggestionTypePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
