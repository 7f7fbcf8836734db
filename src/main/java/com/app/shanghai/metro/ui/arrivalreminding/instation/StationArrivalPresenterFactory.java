package com.app.shanghai.metro.ui.arrivalreminding.instation;

import com.app.shanghai.metro.data.DataService;

/**
 * Each get() builds a new presenter from the provider's DataService and then hands it to
 * abc.xa.c.a together with target.
 */
public final class StationArrivalPresenterFactory implements abc.xa.b<StationArrivalPresenter> {
    private final abc.wa.a<StationArrivalPresenter> target;

    private final abc.za.a<DataService> dataServiceProvider;

    public StationArrivalPresenterFactory(abc.wa.a<StationArrivalPresenter> target,
                                          abc.za.a<DataService> dataServiceProvider) {
        this.target = target;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public StationArrivalPresenter get() {
        StationArrivalPresenter presenter = new StationArrivalPresenter(dataServiceProvider.get());
        // This call receives the presenter after construction, so whatever it does comes after the
        // constructor and before the presenter is returned.
        abc.xa.c.a(target, presenter);
        return presenter;
    }

    /**
     * This is a static factory that simply wraps the two providers.
     */
    public static abc.xa.b<StationArrivalPresenter> create(abc.wa.a<StationArrivalPresenter> target,
                                                           abc.za.a<DataService> dataServiceProvider) {
        return new StationArrivalPresenterFactory(target, dataServiceProvider);
    }
}
