/*
 * Dagger injector that fills the fragment's presenter field: create wraps a provider, and each
 * injectMembers call assigns presenterProvider.get() to the instance passed in.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QingDaoTicketFragment_MembersInjector implements MembersInjector<QingDaoTicketFragment> {
    /**
     * Asked once per injection for a presenter.
     */
    private final Provider<QingDaoTicketPresenter> presenterProvider;

    public QingDaoTicketFragment_MembersInjector(Provider<QingDaoTicketPresenter> presenterProvider) {

    	this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<QingDaoTicketFragment> create(Provider<QingDaoTicketPresenter> presenterProvider) {
		return new QingDaoTicketFragment_MembersInjector(presenterProvider);
	  }

    @Override
    public void injectMembers(QingDaoTicketFragment qdTicketViewSnackbar) {
        // A null instance fails at once with NullPointerException instead of being skipped.
        if (qdTicketViewSnackbar == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        qdTicketViewSnackbar.presenter = presenterProvider.get();
    }
}
