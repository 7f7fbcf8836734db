package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that sets the detail activity's presenter field from its provider,
 * calling the provider once per injection.
 */
public final class LossDetailActivity_MembersInjector implements MembersInjector<LossDetailActivity> {
  private final Provider<LossDetailPresenter> presenterProvider;

  public LossDetailActivity_MembersInjector(Provider<LossDetailPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LossDetailActivity> create(Provider<LossDetailPresenter> presenterProvider) {  
      return new LossDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossDetailActivity instance) {  
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call fetches from the provider again and overwrites the field.
    instance.presenter = presenterProvider.get();
  }
}
