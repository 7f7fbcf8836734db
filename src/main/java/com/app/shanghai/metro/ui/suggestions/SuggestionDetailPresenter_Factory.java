/*
 * Dagger factory for SuggestionDetailPresenter. Each get call creates a new presenter from the
 * provider's DataService and then applies the members injector to it.
 */
package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class SuggestionDetailPresenter_Factory implements Factory<SuggestionDetailPresenter> {
  private final MembersInjector<SuggestionDetailPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public SuggestionDetailPresenter_Factory(MembersInjector<SuggestionDetailPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SuggestionDetailPresenter get() {
    SuggestionDetailPresenter presenter = new SuggestionDetailPresenter(dataServiceProvider.get());
    // This step runs after construction because members injection works on an existing instance.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<SuggestionDetailPresenter> create(MembersInjector<SuggestionDetailPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    return new SuggestionDetailPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
