package com.app.shanghai.metro.ui.mine.wallet.detail;

import abc.wa.a;

/**
 * Sets HangzhouRecordFragment.presenter from the provider, asking the provider again on every
 * injectMembers call.
 */
public final class HangzhouRecordFragment_MembersInjector implements a<HangzhouRecordFragment> {

    private final abc.za.a<BillPresenter> presenterProvider;


    public HangzhouRecordFragment_MembersInjector(abc.za.a<BillPresenter> presenterProvider)

    {

        this.presenterProvider = presenterProvider;
    }


    public static a<HangzhouRecordFragment> create(abc.za.a<BillPresenter> presenterProvider) {
        return new HangzhouRecordFragment_MembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(HangzhouRecordFragment instance) {
        // A null instance fails at once with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();

    }


}
