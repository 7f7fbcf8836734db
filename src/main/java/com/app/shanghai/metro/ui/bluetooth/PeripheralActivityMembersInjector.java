/*
 * Dagger member injector for PeripheralActivity. Built through create with a QrCodePresenter
 * provider, it fills the activity's presenter field with provider.get() each time injectMembers is
 * called.
 */
package com.app.shanghai.metro.ui.bluetooth;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.app.shanghai.metro.ui.ticket.QrCodePresenter;

public final class PeripheralActivityMembersInjector implements MembersInjector<PeripheralActivity> {
   private final Provider<QrCodePresenter> provider;

   public PeripheralActivityMembersInjector(Provider<QrCodePresenter> presenterProvider) {
      this.provider = presenterProvider;
   }

   public static MembersInjector<PeripheralActivity> create(Provider<QrCodePresenter> presenterProvider) {
      return new PeripheralActivityMembersInjector(presenterProvider);
   }

   @Override
   public void injectMembers(PeripheralActivity activity) {
      // Injecting into null throws NullPointerException with a fixed message instead of doing
      // nothing.
      if (activity != null) {
         activity.presenter = this.provider.get();
      } else {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
   }
}
