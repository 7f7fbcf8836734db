/*
 * Dagger members injector that assigns HuHeHaoTeSupplyFragment's presenter from a Provider of
 * HuHeHaoTePresenter, built directly or through create.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SupplyFragmentInjector implements MembersInjector<HuHeHaoTeSupplyFragment> {
    private final Provider<HuHeHaoTePresenter> presenterProvider;

    public SupplyFragmentInjector(Provider<HuHeHaoTePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HuHeHaoTeSupplyFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Throws on a null target first; each injection calls get() again, so the provider's scope
        // decides whether fragments share a presenter.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<HuHeHaoTeSupplyFragment> create(
            Provider<HuHeHaoTePresenter> presenterProvider) {
        return new SupplyFragmentInjector(presenterProvider);
    }
}
