/*
 * Dagger member injector for OutSuccessActivity: it holds one provider for AppBaseInfoUtil and one
 * for TicketSuccessPresenter, and injectMembers takes a value from each and writes it into the
 * activity's package-visible fields.
 */
package com.app.shanghai.metro.ui.ticket.outsuccess;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.app.shanghai.metro.ui.ticket.insuccess.TicketSuccessPresenter;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

public final class OutSuccessActivityMembersInjector implements MembersInjector<OutSuccessActivity> {
    private final Provider<AppBaseInfoUtil> baseInfoUtilProvider;
    private final Provider<TicketSuccessPresenter> presenterProvider;

    public OutSuccessActivityMembersInjector(Provider<AppBaseInfoUtil> baseInfoUtilProvider, Provider<TicketSuccessPresenter> presenterProvider) {
        this.baseInfoUtilProvider = baseInfoUtilProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OutSuccessActivity> create(Provider<AppBaseInfoUtil> baseInfoUtilProvider, Provider<TicketSuccessPresenter> presenterProvider) {
        return new OutSuccessActivityMembersInjector(baseInfoUtilProvider, presenterProvider);
    }

    @Override
    public void injectMembers(OutSuccessActivity instance) {
        // A null activity is rejected with NullPointerException before either provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.appBaseInfoUtil = baseInfoUtilProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
