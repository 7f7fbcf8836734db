/*
 * Finds the launcher activity through the package manager rather than by name. It runs that
 * activity through its lifecycle with the partner servers up and Bluetooth LE on, drives the main
 * looper for a while, then prints every visible, non-empty text in the window. It asserts only
 * that a launcher exists; the printed text is its result.
 */
package com.app.shanghai.metro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.partner.PartnerServers;

/**
 * The start command (README): starts the manifest's launcher activity in the host, as Android does, and
 * prints what the screen shows. Run alone with {@code mvn -B -ntp test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher", launch);
        // The cast is unchecked because the class name is known only at run time.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // The host's part: the partner cities' servers run beside the program, as they do for a phone.
        PartnerServers partners = new PartnerServers().start();
        // The finally block stops the partner servers even when setup or printing throws.
        try {
            // A phone's Bluetooth LE, switched on.
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            // setup() takes the activity through create, start, resume and visible, so the screen
            // is fully shown before the broadcast below.
            Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
            // The connectivity broadcast that Android sends to a receiver once it has registered (through
            // the main thread, after the screen's start; the host here would hand it over at once).
            app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // About two seconds in all. Each round runs what is queued on the main looper, then
            // sleeps 20 ms so work on other threads can post its results.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("== " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
        } finally {
            partners.stop();
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped together with all its
     * children, so hidden parts of the screen print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
