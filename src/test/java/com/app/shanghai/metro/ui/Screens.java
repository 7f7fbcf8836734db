/*
 * Shared helpers for the Robolectric screen tests. waitFor polls a condition while running
 * main-looper tasks. logIn uses waitFor to wait for the DataService login answer before saving its
 * token. next turns the activity start recorded by the shadow into a created activity. row forces
 * a layout so that a RecyclerView has bound rows. The helpers keep no state of their own, but
 * logIn stores a token in the AppUserInfoUitl singleton, so the screen tests that use it sign out
 * in their @After.
 */
package com.app.shanghai.metro.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the screen tests share: waiting on the main looper, signing in, following a start, a list row. */
public final class Screens {

    /**
     * Static helpers only; no instances.
     */
    private Screens() {
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        // The 5 ms sleep gives background threads time to post their results to the main looper
        // between idles.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // On interrupt the loop ends early and the final assertion decides.
                return;
            }
        }
        // Checked once more after the loop, so a condition that became true on the last pass still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Signs the seeded user in at the server and keeps the token as the login screen does. */
    public static void logIn() {
        final List<LoginRes> answers = new ArrayList<>();
        // onError is empty, so a failed login leaves answers empty and the wait below times out
        // instead of reporting the error.
        new DataService(RuntimeEnvironment.getApplication()).login(null, "13800000001", "metro1234", null,
                new DisposableObserver<LoginRes>() {
                    @Override
                    public void onNext(LoginRes res) {
                        answers.add(res);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        waitFor(() -> !answers.isEmpty());
        // Only the first answer is used; saving its token is what makes later requests run as the
        // signed-in user.
        AppUserInfoUitl.getInstance().saveAuthToken(answers.get(0).authToken);
    }

    /** Starts the screen the activity asked to start, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the recorded start, so a second call sees the following
        // start or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no start of " + screen.getSimpleName(), intent != null
                && screen.getName().equals(intent.getComponent().getClassName()));
        // The started intent is handed to the new activity, so it sees the extras its caller put.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view of the list's row at the adapter position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        // Without measure and layout the RecyclerView has no children, and
        // findViewHolderForAdapterPosition returns null. A fixed 480 by 1600 pixel box gives it
        // room to bind rows from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // A position that was not laid out yields null here and a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
