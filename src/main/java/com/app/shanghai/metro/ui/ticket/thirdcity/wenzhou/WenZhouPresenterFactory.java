package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

import com.app.shanghai.metro.data.DataService;

/**
 * Creates a new WenZhouPresenter on every get() call and does not cache it.
 */
public final class WenZhouPresenterFactory implements abc.xa.b<WenZhouPresenter> {
    private final abc.wa.a<WenZhouPresenter> membersInjector;
    private final abc.za.a<DataService> mDataServiceProvider;

    public WenZhouPresenterFactory(abc.wa.a<WenZhouPresenter> membersInjector,
                                         abc.za.a<DataService> mDataServiceProvider) {
        this.membersInjector = membersInjector;
        this.mDataServiceProvider = mDataServiceProvider;
    }

    public static abc.xa.b<WenZhouPresenter> create(
            abc.wa.a<WenZhouPresenter> membersInjector, abc.za.a<DataService> mDataServiceProvider) {
        return new WenZhouPresenterFactory(membersInjector, mDataServiceProvider);
    }

    @Override
    public WenZhouPresenter get() {
        // Constructor injection comes first, so the DataService is in place before any member
        // injection runs on the instance.
        WenZhouPresenter instance = new WenZhouPresenter(mDataServiceProvider.get());
        // Member injection runs after construction, so fields it sets are not yet set inside the
        // constructor.
        abc.xa.c.a(membersInjector, instance);
        return instance;
    }
}
