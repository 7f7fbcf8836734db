/*
 * Dagger members injector for TrainDdetailsActivity that sets its presenter field from the
 * TrainDetailPresenter provider on each injectMembers call. create wraps the constructor, and a
 * null activity is rejected with NullPointerException before the provider is used.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainDetailsActivityMembersInjector implements MembersInjector<TrainDdetailsActivity> {
  private final Provider<TrainDetailPresenter> providerProvider;

  public TrainDetailsActivityMembersInjector(Provider<TrainDetailPresenter> provider) {
    this.providerProvider = provider;
  }

  public static MembersInjector<TrainDdetailsActivity> create(Provider<TrainDetailPresenter> provider) {
    return new TrainDetailsActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(TrainDdetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = providerProvider.get();
  }
}
