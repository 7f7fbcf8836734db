/*
 * Records the app's activities in one process-wide list so they can all be finished together.
 * addActivity prunes dead entries and appends, and exit finishes whatever is still running and
 * empties the list, so activities created afterwards start a new list.
 */
package com.app.shanghai.metro.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps every activity the base classes create, so the whole app can be closed at once (after a
 * language change, or when the privacy terms are refused).
 */
public class ActivityManagerA {

    private static ActivityManagerA instance;

    private final List<Activity> activityList = new LinkedList<>();

    private ActivityManagerA() {
    }

    /**
     * Lazy singleton; synchronized so two threads calling it first cannot create two lists.
     */
    public static synchronized ActivityManagerA getInstance() {
        if (instance == null) {
            instance = new ActivityManagerA();
        }
        return instance;
    }

    /**
     * Null and destroyed entries are dropped before appending, so finished screens are not held
     * until the next exit. The same activity added twice is kept twice.
     */
    public void addActivity(Activity activity) {
        for (Iterator<Activity> it = activityList.iterator(); it.hasNext(); ) {
            Activity kept = it.next();
            if (kept == null || kept.isDestroyed()) {
                it.remove();
            }
        }
        activityList.add(activity);
    }

    /** Finishes every kept activity that is still running, then forgets them all. */
    public void exit() {
        for (Activity activity : activityList) {
            // Activities already finishing are skipped so finish is not called on them again.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after finishing drops the references, so the finished activities are not kept
        // alive by this list.
        activityList.clear();
    }
}
