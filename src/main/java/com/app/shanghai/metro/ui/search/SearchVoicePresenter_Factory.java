/*
 * Dagger factory that builds a new SearchVoicePresenter on every get call. Each call takes a
 * DataService from dataServiceProvider, passes it to the package-private constructor, then applies
 * membersInjector to the new instance before returning it. create is the static way to build the
 * factory from both dependencies.
 */
package com.app.shanghai.metro.ui.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a SearchVoicePresenter from the injected DataService, then performs member injection.
 */
public final class SearchVoicePresenter_Factory implements Factory<SearchVoicePresenter> {
  private final MembersInjector<SearchVoicePresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public SearchVoicePresenter_Factory(MembersInjector<SearchVoicePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SearchVoicePresenter get() {
    SearchVoicePresenter presenter = new SearchVoicePresenter(dataServiceProvider.get());
    // Member injection runs only after construction, so the constructor cannot rely on injected
    // fields.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<SearchVoicePresenter> create(MembersInjector<SearchVoicePresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new SearchVoicePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
