/*
 * Dagger members injector that sets MineFragmentNew.minePresenter from a Provider each time
 * injectMembers runs. Whether this gives a shared presenter or a new one depends on the provider
 * passed to create.
 */
package com.app.shanghai.metro.ui.mine;

import java.util.Objects;

public final class MineFragmentNew_MembersInjector implements dagger.MembersInjector<MineFragmentNew> {
  private final javax.inject.Provider<MinePresenter> presenterProvider;

  public MineFragmentNew_MembersInjector(javax.inject.Provider<MinePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<MineFragmentNew> create(javax.inject.Provider<MinePresenter> presenterProvider) {
    return new MineFragmentNew_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MineFragmentNew instance) {
    // A null fragment fails at once with a NullPointerException, before the provider is asked for
    // anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.minePresenter = presenterProvider.get();
  }
}
