package com.app.shanghai.metro.ui.ridingrecord;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a new presenter on every get(), then runs the members injector on it, so each fragment
 * gets its own instance.
 */
public final class RidingRecordPresenterFactory implements abc.xa.b<RidingRecordPresenter> {

    private final abc.wa.a<RidingRecordPresenter> injector;

    private final abc.za.a<DataService> dataServiceProvider;

    public RidingRecordPresenterFactory(abc.wa.a<RidingRecordPresenter> injector, abc.za.a<DataService> dataServiceProvider) {
        this.injector = injector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public RidingRecordPresenter get() {
        RidingRecordPresenter presenter = new RidingRecordPresenter(dataServiceProvider.get());
        // Members are injected after construction, so injected fields are unset inside the
        // constructor.
        abc.xa.c.a(injector, presenter);
        return presenter;
    }

    public static abc.xa.b<RidingRecordPresenter> create(abc.wa.a<RidingRecordPresenter> injector, abc.za.a<DataService> dataServiceProvider) {
        return new RidingRecordPresenterFactory(injector, dataServiceProvider);
    }
}
