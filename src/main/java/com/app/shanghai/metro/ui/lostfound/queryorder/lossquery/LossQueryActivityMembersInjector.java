package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

/**
 * Sets the presenter field on LossQueryActivity from the provider, so that field cannot be
 * private.
 */
public final class LossQueryActivityMembersInjector implements abc.wa.a<LossQueryActivity> {
  private final abc.za.a<LossQueryPresenter> presenterProvider;

  public LossQueryActivityMembersInjector(abc.za.a<LossQueryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<LossQueryActivity> create(
      abc.za.a<LossQueryPresenter> presenterProvider) {
    return new LossQueryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossQueryActivity instance) {
    // Injecting into null is refused at once, before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
