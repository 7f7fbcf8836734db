/*
 * Dagger members injector for NingBoOpenFragment that fills its presenter field from the given
 * provider, fetching a presenter each time a fragment is injected.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class NingBoOpenFragmentMembersInjector implements MembersInjector<NingBoOpenFragment> {
  private final Provider<NingBoOpenPresenterImpl> presenterProvider;

  public NingBoOpenFragmentMembersInjector(Provider<NingBoOpenPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NingBoOpenFragment> create(
      Provider<NingBoOpenPresenterImpl> presenterProvider) {
    return new NingBoOpenFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NingBoOpenFragment instance) {
     // Injecting into null fails fast with this message instead of a later NullPointerException.
     Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
