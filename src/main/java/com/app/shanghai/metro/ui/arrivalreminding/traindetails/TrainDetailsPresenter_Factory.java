/*
 * Dagger factory for TrainDetailPresenter: each get() builds a new presenter from the provider's
 * DataService, then runs the members injector on it before returning it.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class TrainDetailsPresenter_Factory
  implements Factory<TrainDetailPresenter>
{
  private final MembersInjector<TrainDetailPresenter> membersInjector;
  /**
   * Supplies the DataService passed to the presenter constructor; it is asked again on every get()
   * call.
   */
  private final Provider<DataService> mvpViewProvider;
  
  public TrainDetailsPresenter_Factory(MembersInjector<TrainDetailPresenter> paramMembersInjector, Provider<DataService> paramProvider)
  {
    this.membersInjector = paramMembersInjector;
    this.mvpViewProvider = paramProvider;
  }
  
  public static Factory<TrainDetailPresenter> create(MembersInjector<TrainDetailPresenter> paramMembersInjector, Provider<DataService> paramProvider)
  {
    return new TrainDetailsPresenter_Factory(paramMembersInjector, paramProvider);
  }
  
  @Override
  public TrainDetailPresenter get()
  {
    TrainDetailPresenter localTrainDetailPresenter = new TrainDetailPresenter(this.mvpViewProvider.get());
    // Member injection runs only after construction, so injected fields are still unset inside the
    // presenter's constructor.
    MembersInjectors.injectMembers(this.membersInjector, localTrainDetailPresenter);
    return localTrainDetailPresenter;
  }
}
