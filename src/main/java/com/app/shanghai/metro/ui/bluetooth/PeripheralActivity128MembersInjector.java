/*
 * Dagger member injector for PeripheralActivity128. create wraps a QrCodePresenter provider, and
 * injectMembers writes provider.get() into the activity's presenter field, so presenter is usable
 * only after injection has run.
 */
package com.app.shanghai.metro.ui.bluetooth;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.app.shanghai.metro.ui.ticket.QrCodePresenter;

public final class PeripheralActivity128MembersInjector implements MembersInjector<PeripheralActivity128> {
   private final Provider<QrCodePresenter> provider;

   public PeripheralActivity128MembersInjector(Provider<QrCodePresenter> presenterProvider) {
      this.provider = presenterProvider;
   }

   public static MembersInjector<PeripheralActivity128> create(Provider<QrCodePresenter> presenterProvider) {
      return new PeripheralActivity128MembersInjector(presenterProvider);
   }

   @Override
   public void injectMembers(PeripheralActivity128 activity) {
      // A null activity is rejected with a NullPointerException rather than silently skipped.
      if (activity != null) {
         activity.presenter = this.provider.get();
      } else {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
   }
}
