/*
 * Dagger members injector that sets the fragment's presenter field from the provider each time
 * injectMembers runs.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class XiaMenOpenFragment_MembersInjector implements MembersInjector<XiaMenOpenFragment> {
  private final Provider<XiaMenOpenPresenter> presenterProvider;

  public XiaMenOpenFragment_MembersInjector(Provider<XiaMenOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<XiaMenOpenFragment> create(
      Provider<XiaMenOpenPresenter> presenterProvider) {
    return new XiaMenOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(XiaMenOpenFragment instance) {
    // A null fragment fails here, before the provider is called.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
