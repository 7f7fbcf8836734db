/*
 * Dagger members injector that fills the presenter field of HuHeHaoTeSupplyActivity from the
 * provider given to the constructor or to create.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SupplyActivityInjector implements MembersInjector<HuHeHaoTeSupplyActivity> {
    private final Provider<HuHeHaoTePresenter> presenterProvider;

    public SupplyActivityInjector(Provider<HuHeHaoTePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HuHeHaoTeSupplyActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Throws on a null target first; every injection calls get() again, so the provider's
        // scope decides whether activities share one presenter.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<HuHeHaoTeSupplyActivity> create(
            Provider<HuHeHaoTePresenter> presenterProvider) {
        return new SupplyActivityInjector(presenterProvider);
    }
}
