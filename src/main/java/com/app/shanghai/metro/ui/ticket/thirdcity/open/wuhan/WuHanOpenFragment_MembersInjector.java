/*
 * Fills WuHanOpenFragment.presenter from a Provider, calling get() each time injectMembers runs;
 * create is a static shorthand for the constructor. A null fragment is rejected with
 * NullPointerException before the provider is used.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class WuHanOpenFragment_MembersInjector implements MembersInjector<WuHanOpenFragment> {
  private final Provider<WuHanOpenPresenter> presenterProvider;

  public WuHanOpenFragment_MembersInjector(Provider<WuHanOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WuHanOpenFragment> create(
      Provider<WuHanOpenPresenter> presenterProvider) {
    return new WuHanOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuHanOpenFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
