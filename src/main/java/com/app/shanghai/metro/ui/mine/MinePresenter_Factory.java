package com.app.shanghai.metro.ui.mine;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds MinePresenter through its constructor, then runs member injection on it.
 */
public final class MinePresenter_Factory implements abc.xa.b<MinePresenter> {

  private final abc.wa.a<MinePresenter> presenterMembersInjector;
  private final abc.za.a<DataService> dataServiceProvider;

  public MinePresenter_Factory(abc.wa.a<MinePresenter> presenterMembersInjector,
                               abc.za.a<DataService> dataServiceProvider) {
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public MinePresenter get() {
    // Each get() makes a new presenter with a DataService taken from the provider at that moment.
    MinePresenter presenter = new MinePresenter(dataServiceProvider.get());
    // Member injection runs only after construction, so injected members are not yet set inside
    // the constructor.
    abc.xa.c.a(presenterMembersInjector, presenter);
    return presenter;
  }

  public static abc.xa.b<MinePresenter> create(
      abc.wa.a<MinePresenter> presenterMembersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new MinePresenter_Factory(presenterMembersInjector, dataServiceProvider);
  }
}
