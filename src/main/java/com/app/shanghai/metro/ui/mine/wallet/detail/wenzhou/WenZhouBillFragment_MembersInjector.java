package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import java.util.Objects;

public final class WenZhouBillFragment_MembersInjector implements abc.wa.a<WenZhouBillFragment> {
    private final abc.za.a<WenZhouBillPresenterImpl> presenterProvider;

    public WenZhouBillFragment_MembersInjector(abc.za.a<WenZhouBillPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static abc.wa.a<WenZhouBillFragment> create(abc.za.a<WenZhouBillPresenterImpl> presenterProvider) {
        return new WenZhouBillFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WenZhouBillFragment instance) {
        // A null fragment fails here with a NullPointerException carrying this message.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // presenter is taken from presenterProvider on every injection.
        instance.presenter = presenterProvider.get();
    }
}
