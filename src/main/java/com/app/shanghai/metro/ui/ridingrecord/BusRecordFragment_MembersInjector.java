package com.app.shanghai.metro.ui.ridingrecord;

/**
 * Sets the presenter field from the provider. A null instance fails at once instead of partway
 * through.
 */
public final class BusRecordFragment_MembersInjector implements abc.wa.a<BusRecordFragment> {
    private final abc.za.a<RidingRecordPresenter> presenterProvider;

    public BusRecordFragment_MembersInjector(abc.za.a<RidingRecordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BusRecordFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static abc.wa.a<BusRecordFragment> create(
            abc.za.a<RidingRecordPresenter> presenterProvider) {
        return new BusRecordFragment_MembersInjector(presenterProvider);
    }
}
