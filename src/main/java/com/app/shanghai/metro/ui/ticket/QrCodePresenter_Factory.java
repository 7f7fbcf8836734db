package com.app.shanghai.metro.ui.ticket;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds QrCodePresenter from the data service provider, then runs member injection on the new
 * instance.
 */
public final class QrCodePresenter_Factory implements b<QrCodePresenter> {
    private final a<QrCodePresenter> membersInjector;
    private final abc.za.a<DataService> dataServiceProvider;

    public QrCodePresenter_Factory(a<QrCodePresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static b<QrCodePresenter> create(a<QrCodePresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        return new QrCodePresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public QrCodePresenter get() {
        a<QrCodePresenter> membersInjector = this.membersInjector;
        // A new presenter is made on every get call; this factory does not cache it.
        QrCodePresenter qrCodePresenter = new QrCodePresenter(this.dataServiceProvider.get());
        // inject members into the freshly built presenter
        c.a(membersInjector, qrCodePresenter);
        return (QrCodePresenter) qrCodePresenter;
    }
}
