/*
 * Fills the diagram screen's injected ToiletPresenter field. Each injectMembers call takes a
 * presenter from the provider, and a null activity is rejected with an exception.
 */
package com.app.shanghai.metro.ui.stationleveldiagram;

import com.app.shanghai.metro.ui.toilet.ToiletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationLevelDiagramAct_MembersInjector implements MembersInjector<StationLevelDiagramAct> {
  /**
   * Supplies the ToiletPresenter that the screen attaches itself to as a ToiletView.
   */
  private final Provider<ToiletPresenter> presenterProvider;

  public StationLevelDiagramAct_MembersInjector(Provider<ToiletPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StationLevelDiagramAct> create(
      Provider<ToiletPresenter> presenterProvider) {
    return new StationLevelDiagramAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StationLevelDiagramAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must be set before setPresenter runs, because that method calls attachView on this field.
    instance.presenter = presenterProvider.get();
  }
}
