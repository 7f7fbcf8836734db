/*
 * Builds WalletPresenter objects for Dagger: get() constructs one with a DataService taken from
 * the provider, then runs the members injector on it, so injected fields are set only after the
 * constructor returns. Each get() call yields a new presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class WalletPresenterFactory implements Factory<WalletPresenter> {
  private final MembersInjector<WalletPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public WalletPresenterFactory(MembersInjector<WalletPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public WalletPresenter get() {  
    WalletPresenter presenter = new WalletPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point that only wraps the two arguments in a new factory.
   */
  public static Factory<WalletPresenter> create(MembersInjector<WalletPresenter> membersInjector, Provider<DataService> dataServiceProvider) {    
    return new WalletPresenterFactory(membersInjector, dataServiceProvider);
  }
}
