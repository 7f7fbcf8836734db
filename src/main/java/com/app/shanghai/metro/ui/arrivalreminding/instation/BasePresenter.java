package com.app.shanghai.metro.ui.arrivalreminding.instation;

/**
 * Ties the in-station navigation presenter to StationArrivalView, so its view is read as one.
 */
public abstract class BasePresenter extends com.app.shanghai.metro.base.BasePresenter<StationArrivalView> {
}
