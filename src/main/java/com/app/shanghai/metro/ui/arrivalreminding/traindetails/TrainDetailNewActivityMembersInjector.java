/*
 * Dagger members injector for TrainDetailNewActivity that sets its presenter field from the
 * TrainDetailPresenter provider on each injectMembers call. create wraps the constructor, and a
 * null activity is rejected with NullPointerException before the provider is used.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TrainDetailNewActivityMembersInjector implements MembersInjector<TrainDetailNewActivity> {
  private final Provider<TrainDetailPresenter> providerProvider;

  public TrainDetailNewActivityMembersInjector(Provider<TrainDetailPresenter> provider) {
    this.providerProvider = provider;
  }

  public static MembersInjector<TrainDetailNewActivity> create(Provider<TrainDetailPresenter> provider) {
    return new TrainDetailNewActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(TrainDetailNewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = providerProvider.get();
  }
}
