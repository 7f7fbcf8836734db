/*
 * Base of the presenters. attachView gives them the screen, and requests started meanwhile are
 * registered with addSubscription. detachView must be called when the screen goes, so late answers
 * find no view and running requests stop.
 */
package com.app.shanghai.metro.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the attached view and the presenter's running requests. The view is one object, read as
 * view or mView; detaching drops it and disposes of every request added through addSubscription.
 */
public abstract class BasePresenter<V extends BaseView> {

    public V view;
    public V mView;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    public void detachView() {
        this.view = null;
        this.mView = null;
        // clear, not dispose, keeps the composite usable, so a presenter attached again can
        // register new requests.
        compositeDisposable.clear();
    }

    public void addSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Work runs on the io scheduler and results arrive on the main thread.
     */
    protected <T> ObservableTransformer<T, T> applySchedulers() {
        // Meant for compose(). Observables from DataService.request already have this scheduling.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
