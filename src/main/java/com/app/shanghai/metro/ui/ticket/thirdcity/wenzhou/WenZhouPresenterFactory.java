/*
 * Dagger factory that builds presenters: each get() pulls a DataService from its provider,
 * constructs a new presenter with it, and then runs the members injector on that instance before
 * returning it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

import com.app.shanghai.metro.data.DataService;

public final class WenZhouPresenterFactory implements dagger.internal.Factory<WenZhouPresenter> {
    private final dagger.MembersInjector<WenZhouPresenter> membersInjector;
    private final javax.inject.Provider<DataService> mDataServiceProvider;

    public WenZhouPresenterFactory(dagger.MembersInjector<WenZhouPresenter> membersInjector,
                                         javax.inject.Provider<DataService> mDataServiceProvider) {
        this.membersInjector = membersInjector;
        this.mDataServiceProvider = mDataServiceProvider;
    }

    public static dagger.internal.Factory<WenZhouPresenter> create(
            dagger.MembersInjector<WenZhouPresenter> membersInjector, javax.inject.Provider<DataService> mDataServiceProvider) {
        return new WenZhouPresenterFactory(membersInjector, mDataServiceProvider);
    }

    @Override
    public WenZhouPresenter get() {
        // No instance is cached here, so every get() returns a distinct presenter.
        WenZhouPresenter instance = new WenZhouPresenter(mDataServiceProvider.get());
        // Member injection runs only after the constructor returns, so the constructor cannot rely
        // on any injected field.
        dagger.internal.MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }
}
