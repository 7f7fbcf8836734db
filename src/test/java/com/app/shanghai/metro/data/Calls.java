/*
 * Turns an asynchronous DataService call into a plain return value for tests. call passes a
 * recording DisposableObserver to the Call, then idles the main looper every 5 ms until an answer
 * or an error arrives or 10 seconds pass. The asserts then require no error and exactly one
 * answer.
 */
package com.app.shanghai.metro.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/** Starts a DataService call and waits for the one answer its callback gets on the main thread. */
final class Calls {

    private Calls() {
    }

    /**
     * Lets a test pass its call as a lambda, such as cb -> dataService.getDayTicketList(cb).
     */
    interface Call<T> {
        void start(DisposableObserver<T> callback);
    }

    static <T> T call(Call<T> call) {
        final List<T> answers = new ArrayList<>();
        final List<Throwable> failures = new ArrayList<>();
        call.start(new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                answers.add(t);
            }

            @Override
            public void onError(Throwable e) {
                failures.add(e);
            }

            @Override
            public void onComplete() {
            }
        });
        long deadline = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && failures.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting. The asserts below then fail
                // unless an answer has already come.
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertEquals("call failed: " + failures, 0, failures.size());
        assertEquals(1, answers.size());
        return answers.get(0);
    }
}
