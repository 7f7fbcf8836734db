/*
 * Dagger factory for the presenter: each get call builds a new QingDaoTicketPresenter from the
 * DataService provider, then runs member injection on it before returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class QingDaoTicketPresenter_Factory implements Factory<QingDaoTicketPresenter> {
	private final MembersInjector<QingDaoTicketPresenter> presenterInjector;
	private final Provider<DataService> dataServiceProvider;

	public QingDaoTicketPresenter_Factory(MembersInjector<QingDaoTicketPresenter> presenterInjector,
			Provider<DataService> dataServiceProvider) {
		this.presenterInjector = presenterInjector;
		this.dataServiceProvider = dataServiceProvider;
	}

	public static Factory<QingDaoTicketPresenter> create(MembersInjector<QingDaoTicketPresenter> presenterInjector,
			Provider<DataService> dataServiceProvider) {
		return new QingDaoTicketPresenter_Factory(presenterInjector, dataServiceProvider);
	}

	@Override
	public QingDaoTicketPresenter get() {
		QingDaoTicketPresenter presenter = new QingDaoTicketPresenter(dataServiceProvider.get());
		// Member injection runs after construction, so any injected fields the presenter declares
		// are set before the caller receives it.
		MembersInjectors.injectMembers(presenterInjector, presenter);
		return presenter;
	}
}
