package com.app.shanghai.metro.ui.ridingrecord;

/**
 * Injects the presenter into RidingRecordFragment2. It must run before createPresenter, which
 * calls attachView on the field.
 */
public final class RidingRecordFragment_MembersInjector implements abc.wa.a<RidingRecordFragment2> {
    private final abc.za.a<RidingRecordPresenter> presenterProvider;

    public RidingRecordFragment_MembersInjector(abc.za.a<RidingRecordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RidingRecordFragment2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static abc.wa.a<RidingRecordFragment2> create(
            abc.za.a<RidingRecordPresenter> presenterProvider) {
        return new RidingRecordFragment_MembersInjector(presenterProvider);
    }
}
