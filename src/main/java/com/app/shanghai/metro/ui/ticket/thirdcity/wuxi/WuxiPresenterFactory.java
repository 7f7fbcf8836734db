/*
 * Builds a WuxiPresenter for dependency injection: the constructor receives a DataService from the
 * provider, and then member injection runs on the new instance before it is returned.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class WuxiPresenterFactory implements Factory<WuxiPresenter>{
  private final MembersInjector<WuxiPresenter> presenterProvider;
  private final Provider<DataService> serviceProvider;

  public WuxiPresenterFactory(MembersInjector<WuxiPresenter> presenterProvider,Provider<DataService> serviceProvider){
    this.presenterProvider=presenterProvider;
    this.serviceProvider=serviceProvider;
  }


  @Override
  public WuxiPresenter get(){
    // Every get call creates a new presenter; nothing is cached between calls.
    WuxiPresenter presenter = new WuxiPresenter(serviceProvider.get());
    MembersInjectors.injectMembers(presenterProvider, presenter);
    return presenter;
  }

  /**
   * Wraps the two providers without calling them, so no DataService is made until get runs.
   */
  public static Factory<WuxiPresenter> create(MembersInjector<WuxiPresenter> presenterProvider,Provider<DataService> serviceProvider){
    return  new WuxiPresenterFactory(presenterProvider, serviceProvider);
  }
}
