/*
 * Dagger members injector that fills the presenter field of a HangzhouRecordFragment with a
 * BillPresenter from the provider. A null instance is rejected with a NullPointerException before
 * any field is set. Each injection asks the provider again for a presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;

public final class HangzhouRecordFragment_MembersInjector implements MembersInjector<HangzhouRecordFragment> {

    private final javax.inject.Provider<BillPresenter> presenterProvider;


    public HangzhouRecordFragment_MembersInjector(javax.inject.Provider<BillPresenter> presenterProvider)

    {

        this.presenterProvider = presenterProvider;
    }


    public static MembersInjector<HangzhouRecordFragment> create(javax.inject.Provider<BillPresenter> presenterProvider) {
        return new HangzhouRecordFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(HangzhouRecordFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites any presenter the fragment already held.
        instance.presenter = presenterProvider.get();

    }


}
