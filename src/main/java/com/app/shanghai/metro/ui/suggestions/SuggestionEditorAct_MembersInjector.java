package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SuggestionEditorAct_MembersInjector implements MembersInjector<SuggestionEditorAct> {
  private final Provider<SuggestionImageUploadPresenter> presenterProvider;

  public SuggestionEditorAct_MembersInjector(
      Provider<SuggestionImageUploadPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuggestionEditorAct> create(
      Provider<SuggestionImageUploadPresenter> presenterProvider) {
    return new SuggestionEditorAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuggestionEditorAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
