/*
 * Keeps two kinds of Rx handle, Disposables in a CompositeDisposable and reactive-streams
 * Subscriptions in a plain list, so that one clear() call ends both. The list is an unsynchronized
 * ArrayList, so calls should come from one thread.
 */
package com.app.shanghai.metro.rx;

import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects a screen's Rx disposables and subscriptions so that clear() releases them all at once.
 * remove only stops tracking; it does not dispose or cancel.
 */
public class DisposableManager {

    /**
     * clear() on a CompositeDisposable disposes what it holds but leaves the container usable, so
     * add keeps working after clear.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<Subscription> subscriptions = new ArrayList<>();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public void remove(Disposable disposable) {
        // delete drops the disposable without disposing it, whereas CompositeDisposable.remove
        // would also dispose it.
        disposables.delete(disposable);
    }

    public void addHandle(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void removeHandle(Subscription subscription) {
        // Removes only the first equal entry, so a subscription added twice stays tracked once.
        subscriptions.remove(subscription);
    }

    /**
     * Disposes every disposable and cancels every subscription added so far.
     */
    public void clear() {
        disposables.clear();
        for (Subscription subscription : subscriptions) {
            subscription.cancel();
        }
        // The list is emptied after cancelling, so a later clear does not cancel the same
        // subscriptions again.
        subscriptions.clear();
    }
}
