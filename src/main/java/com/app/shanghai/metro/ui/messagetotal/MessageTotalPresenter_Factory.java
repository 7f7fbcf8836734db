/*
 * Creates a new MessageTotalPresenter on each get, using a DataService taken from its provider,
 * and then applies the members injector to that instance. create is a static shortcut for the
 * constructor with the same two arguments.
 */
package com.app.shanghai.metro.ui.messagetotal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds MessageTotalPresenter with a DataService from its provider, then runs member injection on
 * it.
 */
public final class MessageTotalPresenter_Factory implements Factory<MessageTotalPresenter> {

    private final MembersInjector<MessageTotalPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public MessageTotalPresenter_Factory(MembersInjector<MessageTotalPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public MessageTotalPresenter get() {
        MessageTotalPresenter presenter = new MessageTotalPresenter(dataServiceProvider.get());
        // Member injection runs only after the constructor has set dataService, so anything it
        // injects works on a fully built presenter.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<MessageTotalPresenter> create(
            MembersInjector<MessageTotalPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new MessageTotalPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
