package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds the presenter with its DataService, then runs member injection on it.
 */
public final class DebitModePresenter_Factory implements b<DebitModePresenter> {
    private final a<DebitModePresenter> membersInjector;

    private final abc.za.a<DataService> dataServiceProvider;

    public DebitModePresenter_Factory(
            a<DebitModePresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public DebitModePresenter get() {
        DebitModePresenter presenter = new DebitModePresenter(dataServiceProvider.get());
        // Member injection runs after the constructor, so injected fields are not available inside
        // the constructor.
        c.a(membersInjector, presenter);
        return presenter;
    }

    public static b<DebitModePresenter> create(
            a<DebitModePresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        return new DebitModePresenter_Factory(membersInjector, dataServiceProvider);
    }
}
