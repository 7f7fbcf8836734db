package com.app.shanghai.metro.ui.payset.other.chongqing;

/**
 * Sets the fragment's package-private presenter field from the provider.
 */
public final class ChongQingPayListFragment_MembersInjector implements abc.wa.a<ChongQingPayListFragment> {
    private final abc.za.a<ChongQingPayListPresenter> presenterProvider;

    public ChongQingPayListFragment_MembersInjector(abc.za.a<ChongQingPayListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static abc.wa.a<ChongQingPayListFragment> create(abc.za.a<ChongQingPayListPresenter> presenterProvider) {
        return new ChongQingPayListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChongQingPayListFragment instance) {
        // A null instance is refused with an exception rather than skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
