/*
 * Fills the presenter field of a YLTestAct from a Dagger provider supplied at creation. create and
 * the constructor only store that provider; the presenter is fetched on each injectMembers call.
 */
package com.app.shanghai.metro.ui;

import dagger.MembersInjector;

import com.app.shanghai.metro.ui.ticket.open.TicketOpenPresenter;

public final class YLTestActMembersInjector implements MembersInjector<YLTestAct> {
    private final javax.inject.Provider<TicketOpenPresenter> presenterProvider;

    public YLTestActMembersInjector(javax.inject.Provider<TicketOpenPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<YLTestAct> create(javax.inject.Provider<TicketOpenPresenter> presenterProvider) {
        return new YLTestActMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(YLTestAct instance) {
        // Injecting into null is rejected with a NullPointerException before the provider is ever
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get is called once per injection; whether two activities end up sharing one
            // presenter depends on the provider passed to create.
            instance.presenter = presenterProvider.get();
        }
    }
}
