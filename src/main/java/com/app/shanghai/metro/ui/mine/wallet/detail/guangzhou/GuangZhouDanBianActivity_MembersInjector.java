package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

/**
 * Sets the presenter field of a GuangZhouDanBianActivity from the supplied presenter provider.
 */
public final class GuangZhouDanBianActivity_MembersInjector implements abc.wa.a<GuangZhouDanBianActivity> {
  private final abc.za.a<GuangZhouDanBianPresenter> presenterProvider;

  public GuangZhouDanBianActivity_MembersInjector(abc.za.a<GuangZhouDanBianPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<GuangZhouDanBianActivity> create(
      abc.za.a<GuangZhouDanBianPresenter> presenterProvider) {
    return new GuangZhouDanBianActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuangZhouDanBianActivity instance) {
    // A null target is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
