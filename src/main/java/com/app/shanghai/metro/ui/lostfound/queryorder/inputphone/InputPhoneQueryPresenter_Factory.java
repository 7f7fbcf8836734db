/*
 * Dagger factory that builds a new presenter on each get call: it constructs it with a DataService
 * taken from the provider, then runs the members injector on the new instance before returning it.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class InputPhoneQueryPresenter_Factory implements Factory<InputPhoneQueryPresenter> {
  private final MembersInjector<InputPhoneQueryPresenter> presenterMembersInjector;

  private final Provider<DataService> dataServiceProvider;

  public InputPhoneQueryPresenter_Factory(MembersInjector<InputPhoneQueryPresenter> presenterMembersInjector, Provider<DataService> dataServiceProvider) {  
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public InputPhoneQueryPresenter get() {  
    // Construction comes first, so any injected members are set only once the constructor has
    // finished.
    InputPhoneQueryPresenter presenter = new InputPhoneQueryPresenter(dataServiceProvider.get());
    // Runs the given members injector on this new instance.
    MembersInjectors.injectMembers(presenterMembersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point taking the same two arguments as the constructor.
   */
  public static Factory<InputPhoneQueryPresenter> create(MembersInjector<InputPhoneQueryPresenter> presenterMembersInjector, Provider<DataService> dataServiceProvider) {  
      return new InputPhoneQueryPresenter_Factory(presenterMembersInjector, dataServiceProvider);
  }
}
