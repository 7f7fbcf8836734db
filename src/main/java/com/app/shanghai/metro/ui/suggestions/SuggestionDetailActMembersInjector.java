/*
 * Dagger members injector that sets SuggestionDetailAct's presenter field from its provider,
 * asking the provider again on each injectMembers call; create wraps the constructor.
 */
package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class SuggestionDetailActMembersInjector implements MembersInjector<SuggestionDetailAct> {
  private final Provider<SuggestionDetailPresenter> presenterProvider;

  public SuggestionDetailActMembersInjector(Provider<SuggestionDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuggestionDetailAct> create(Provider<SuggestionDetailPresenter> presenterProvider) {
    return new SuggestionDetailActMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuggestionDetailAct instance) {
    // A null target throws NullPointerException with this message before the provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
