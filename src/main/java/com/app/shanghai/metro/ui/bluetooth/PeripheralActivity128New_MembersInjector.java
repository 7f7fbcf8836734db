/*
 * Dagger members injector that fills the presenter field of PeripheralActivity128New from a
 * QrCodePresenter provider. The injector is built with create or the constructor, and
 * injectMembers is then called once per activity instance.
 */
package com.app.shanghai.metro.ui.bluetooth;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.app.shanghai.metro.ui.ticket.QrCodePresenter;

import java.util.Objects;

public final class PeripheralActivity128New_MembersInjector implements MembersInjector<PeripheralActivity128New> {
  private final Provider<QrCodePresenter> presenterProvider;

  public PeripheralActivity128New_MembersInjector(Provider<QrCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeripheralActivity128New> create(
      Provider<QrCodePresenter> presenterProvider) {
    return new PeripheralActivity128New_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PeripheralActivity128New instance) {
    // A null activity fails at once with a NullPointerException carrying this message, before the
    // provider is asked for anything.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call asks the provider again, so whether activities share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
