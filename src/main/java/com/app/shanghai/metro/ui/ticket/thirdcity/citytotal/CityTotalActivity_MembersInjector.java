/*
 * Dagger MembersInjector that sets CityTotalActivity's package-private dataService field from a
 * DataService Provider.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.citytotal;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class CityTotalActivity_MembersInjector implements MembersInjector<CityTotalActivity> {
  private final Provider<DataService> dataServiceProvider;

  public CityTotalActivity_MembersInjector(Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  public static MembersInjector<CityTotalActivity> create(Provider<DataService> dataServiceProvider) {
    return new CityTotalActivity_MembersInjector(dataServiceProvider);
  }

  @Override
  public void injectMembers(CityTotalActivity instance) {
    // A null instance fails before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances are shared depends on the provider.
    instance.dataService = dataServiceProvider.get();
  }
}
