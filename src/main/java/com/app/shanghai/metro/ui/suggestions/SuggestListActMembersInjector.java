/*
 * Dagger members injector that sets SuggestListAct's presenter field to whatever the provider
 * returns, asking it again on every injectMembers call; create is a static shortcut to the
 * constructor.
 */
package com.app.shanghai.metro.ui.suggestions;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class SuggestListActMembersInjector implements MembersInjector<SuggestListAct> {
  private final Provider<SuggestListPresenter> presenterProvider;

  public SuggestListActMembersInjector(Provider<SuggestListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuggestListAct> create(Provider<SuggestListPresenter> presenterProvider) {
    return new SuggestListActMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuggestListAct instance) {
    // A null instance throws NullPointerException with this message before the provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
