/*
 * Dagger factory that builds a new QrCodePresenter on every get call from the DataService
 * provider's current value, then runs member injection on it.
 */
package com.app.shanghai.metro.ui.ticket;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class QrCodePresenter_Factory implements Factory<QrCodePresenter> {
    private final MembersInjector<QrCodePresenter> membersInjector;
    private final javax.inject.Provider<DataService> dataServiceProvider;

    public QrCodePresenter_Factory(MembersInjector<QrCodePresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<QrCodePresenter> create(MembersInjector<QrCodePresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        return new QrCodePresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public QrCodePresenter get() {
        MembersInjector<QrCodePresenter> membersInjector = this.membersInjector;
        // Construction comes first and member injection second, so injected members are not yet
        // set while the constructor runs; only the passed DataService is available there.
        QrCodePresenter qrCodePresenter = new QrCodePresenter(this.dataServiceProvider.get());
        // inject members into the freshly built presenter
        MembersInjectors.injectMembers(membersInjector, qrCodePresenter);
        return (QrCodePresenter) qrCodePresenter;
    }
}
