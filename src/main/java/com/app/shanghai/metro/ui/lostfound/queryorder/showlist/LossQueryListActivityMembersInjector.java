package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

/**
 * Sets the presenter field on LossQueryListActivity from the provider, so that field cannot be
 * private.
 */
public final class LossQueryListActivityMembersInjector
    implements abc.wa.a<LossQueryListActivity> {
  private final abc.za.a<LossQueryListPresenter> presenterProvider;

  public LossQueryListActivityMembersInjector(
      abc.za.a<LossQueryListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<LossQueryListActivity> create(
      abc.za.a<LossQueryListPresenter> presenterProvider) {
    return new LossQueryListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossQueryListActivity instance) {
    // Injecting into null is refused with a NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
