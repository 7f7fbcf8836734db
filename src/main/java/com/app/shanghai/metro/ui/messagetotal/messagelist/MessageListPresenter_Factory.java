/*
 * Hands out MessageListPresenter objects for dependency injection. Every get() asks the
 * DataService provider for a service, constructs a new presenter around it, and only then lets the
 * members injector fill its injectable fields. Nothing is cached, so two calls give two
 * presenters, each with whatever service the provider returns at that moment.
 */
package com.app.shanghai.metro.ui.messagetotal.messagelist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds MessageListPresenter with a DataService from its provider, then runs member injection on
 * it.
 */
public final class MessageListPresenter_Factory implements Factory<MessageListPresenter> {

    private final MembersInjector<MessageListPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public MessageListPresenter_Factory(MembersInjector<MessageListPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public MessageListPresenter get() {
        MessageListPresenter presenter = new MessageListPresenter(dataServiceProvider.get());
        // Field injection runs after construction, so injected fields are still unset inside the
        // constructor.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<MessageListPresenter> create(
            MembersInjector<MessageListPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new MessageListPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
