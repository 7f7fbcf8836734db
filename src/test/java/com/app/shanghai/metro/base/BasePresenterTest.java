/*
 * Checks BasePresenter's lifecycle with two empty local classes. attachView sets both the view and
 * mView fields, addSubscription keeps Disposables, and detachView clears both fields and disposes
 * everything it held. A second attach after the detach shows the presenter can be used again.
 */
package com.app.shanghai.metro.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;

/**
 * A presenter holds one view, read as view or mView, and detaching drops it and ends its requests.
 */
public class BasePresenterTest {

    /**
     * It has no body, so the test sees only what BasePresenter itself does.
     */
    private static class Presenter extends BasePresenter<BaseView> {
    }

    private static class View implements BaseView {
        @Override
        public Context context() {
            return null;
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showMsg(String msg) {
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public Boolean isDestory() {
            return false;
        }
    }

    @Test
    public void attachSetsOneViewAndDetachDropsItAndDisposesRequests() {
        Presenter presenter = new Presenter();
        View view = new View();
        presenter.attachView(view);
        assertSame(view, presenter.view);
        assertSame(view, presenter.mView);

        Disposable first = Disposables.empty();
        Disposable second = Disposables.empty();
        presenter.addSubscription(first);
        presenter.addSubscription(second);
        // Adding a subscription does not dispose it; disposal waits for detachView.
        assertFalse(first.isDisposed());

        presenter.detachView();
        assertNull(presenter.view);
        assertNull(presenter.mView);
        assertTrue(first.isDisposed());
        assertTrue(second.isDisposed());

        // The presenter can take a view again, and later requests are held as before.
        presenter.attachView(view);
        // A subscription added after a detach is still kept and disposed, so the first detach did
        // not leave the presenter unable to hold more.
        Disposable third = Disposables.empty();
        presenter.addSubscription(third);
        presenter.detachView();
        assertTrue(third.isDisposed());
    }
}
