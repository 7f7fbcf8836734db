/*
 * Dagger members injector for the voice search screen: injectMembers sets the activity's presenter
 * field from the provider passed to the constructor or to create.
 */
package com.app.shanghai.metro.ui.search;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets SearchVoiceActivity's presenter from the provider.
 */
public final class SearchVoiceActivity_MembersInjector implements MembersInjector<SearchVoiceActivity> {
  private final Provider<SearchVoicePresenter> presenterProvider;

  public SearchVoiceActivity_MembersInjector(Provider<SearchVoicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchVoiceActivity> create(Provider<SearchVoicePresenter> presenterProvider) {
    return new SearchVoiceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchVoiceActivity instance) {
    // A null activity is rejected with a NullPointerException before the field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so sharing is up to the provider.
    instance.presenter = presenterProvider.get();
  }
}
