package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SuggestionTypeAct_MembersInjector implements MembersInjector<SuggestionTypeAct> {
  private final Provider<SuggestionTypePresenter> presenterProvider;

  public SuggestionTypeAct_MembersInjector(Provider<SuggestionTypePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuggestionTypeAct> create(
      Provider<SuggestionTypePresenter> presenterProvider) {
    return new SuggestionTypeAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuggestionTypeAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
