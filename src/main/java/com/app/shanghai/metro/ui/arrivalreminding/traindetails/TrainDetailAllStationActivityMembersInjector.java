/*
 * Dagger members injector that fills TrainDetailAllStationActivity's presenter field from the
 * supplied TrainDetailPresenter provider. create is a static factory with the same effect as the
 * constructor, and injectMembers rejects a null activity with NullPointerException.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainDetailAllStationActivityMembersInjector implements MembersInjector<TrainDetailAllStationActivity> {
  private final Provider<TrainDetailPresenter> providerProvider;

  public TrainDetailAllStationActivityMembersInjector(Provider<TrainDetailPresenter> provider) {
    this.providerProvider = provider;
  }

  public static MembersInjector<TrainDetailAllStationActivity> create(Provider<TrainDetailPresenter> provider) {
    return new TrainDetailAllStationActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(TrainDetailAllStationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls provider.get() again, so whether activities share one presenter depends
    // on the provider's scope.
    instance.presenter = providerProvider.get();
  }
}
