package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.data.DataService;

/**
 * Creates the presenter with its DataService. Member injection then runs on the new instance.
 */
public final class ChargeBackChongQingPresenter_Factory implements abc.xa.b<ChargeBackChongQingPresenter> {
    private final abc.wa.a<ChargeBackChongQingPresenter> membersInjector;
    private final abc.za.a<DataService> dataServiceProvider;

    public ChargeBackChongQingPresenter_Factory(abc.wa.a<ChargeBackChongQingPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static abc.xa.b<ChargeBackChongQingPresenter> create(abc.wa.a<ChargeBackChongQingPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        return new ChargeBackChongQingPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public ChargeBackChongQingPresenter get() {
        // The constructor receives its DataService first. abc.xa.c.a is then called with the
        // injector and presenter.
        ChargeBackChongQingPresenter presenter = new ChargeBackChongQingPresenter(dataServiceProvider.get());
        abc.xa.c.a(membersInjector, presenter);
        return presenter;
    }
}
