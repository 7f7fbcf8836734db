/*
 * Supplies BeiJingWalletPresenter instances. get builds a new presenter with the DataService from
 * its provider, runs the members injector on it, and returns that same object.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class BeiJingWalletPresenter_Factory implements Factory<BeiJingWalletPresenter> {
    /**
     * Applied after construction to fill the presenter's injectable fields.
     */
    private final MembersInjector<BeiJingWalletPresenter> beiJingWalletPresenterMembersInjector;

    private final Provider<DataService> dataServiceProvider;

    public BeiJingWalletPresenter_Factory(
            MembersInjector<BeiJingWalletPresenter> beiJingWalletPresenterMembersInjector,
            Provider<DataService> dataServiceProvider) {
        this.beiJingWalletPresenterMembersInjector = beiJingWalletPresenterMembersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public BeiJingWalletPresenter get() {
        // The cast narrows the value returned by MembersInjectors.injectMembers back to
        // BeiJingWalletPresenter.
        return (BeiJingWalletPresenter)
                MembersInjectors.injectMembers(
                        beiJingWalletPresenterMembersInjector,
                        new BeiJingWalletPresenter(dataServiceProvider.get()));
    }

    /**
     * Only stores the two dependencies; no presenter is built until get is called.
     */
    public static Factory<BeiJingWalletPresenter> create(
            MembersInjector<BeiJingWalletPresenter> beiJingWalletPresenterMembersInjector,
            Provider<DataService> dataServiceProvider) {
        return new BeiJingWalletPresenter_Factory(
                beiJingWalletPresenterMembersInjector, dataServiceProvider);
    }
}
