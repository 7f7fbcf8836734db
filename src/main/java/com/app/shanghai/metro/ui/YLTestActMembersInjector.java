package com.app.shanghai.metro.ui;

import abc.wa.a;

import com.app.shanghai.metro.ui.ticket.open.TicketOpenPresenter;

/**
 * This assigns the presenter field directly, which is why YLTestAct.presenter is not private.
 */
public final class YLTestActMembersInjector implements a<YLTestAct> {
    private final abc.za.a<TicketOpenPresenter> presenterProvider;

    public YLTestActMembersInjector(abc.za.a<TicketOpenPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static a<YLTestAct> create(abc.za.a<TicketOpenPresenter> presenterProvider) {
        return new YLTestActMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(YLTestAct instance) {
        // A null instance is rejected before the provider is asked for a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
