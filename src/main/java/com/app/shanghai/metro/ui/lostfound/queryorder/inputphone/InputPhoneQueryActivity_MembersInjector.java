/*
 * Dagger members injector that sets the activity's presenter field from the provider it was built
 * with, calling the provider once per injection.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InputPhoneQueryActivity_MembersInjector implements MembersInjector<InputPhoneQueryActivity> {
  private final Provider<InputPhoneQueryPresenter> presenterProvider;

  public InputPhoneQueryActivity_MembersInjector(Provider<InputPhoneQueryPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InputPhoneQueryActivity> create(Provider<InputPhoneQueryPresenter> presenterProvider) {  
      return new InputPhoneQueryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InputPhoneQueryActivity instance) {  
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, and a second injection overwrites the field with
    // whatever it returns.
    instance.presenter = presenterProvider.get();
  }
}
