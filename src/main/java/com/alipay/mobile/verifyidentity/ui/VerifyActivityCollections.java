/*
 * Process-wide singleton that keeps weak references to verification activities so they can all be
 * closed together. recordActivity adds each activity once, keyed by its toString value. destroy
 * finishes every referenced activity that is still alive and not already finishing, then empties
 * the map. All three methods synchronize on the class or the instance, so records and teardown do
 * not interleave.
 */
package com.alipay.mobile.verifyidentity.ui;

import android.app.Activity;

import com.alipay.mobile.verifyidentity.log.VerifyLogCat;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class VerifyActivityCollections {

    private static final String TAG = VerifyActivityCollections.class.getSimpleName();
    private static volatile VerifyActivityCollections instance  = null;
    
    /**
     * The values are weak references, so a recorded activity can still be garbage collected. Its
     * entry stays in the map until destroy clears it.
     */
    private Map<String, ActivityRef> activityRefs = new HashMap<String, ActivityRef>();

    private VerifyActivityCollections(){
        
    }

    public static synchronized VerifyActivityCollections getInstance() {
        if (instance == null) {
            instance = new VerifyActivityCollections();
        }
        return instance;
    }

    /**
     * Entries whose activity has already been collected return null from get and are skipped.
     */
    public synchronized void destroy() {
        if (instance != null) {
            Collection<ActivityRef> rs = instance.activityRefs.values();
            if (null != rs) {
                if (!rs.isEmpty()) {
                    for (ActivityRef r : rs) {
                        Activity a = r.get();
                        if (null != a && !a.isFinishing()) {
                            a.finish();
                        }
                    }
                    instance.activityRefs.clear();
                }
            }
        }
    }

    public synchronized void recordActivity(Activity activity) {
        if (activity == null){
            return;
        }
        String key = activity.toString();
        VerifyLogCat.v(TAG, "recordActivity(key="+key+")");
        // A duplicate record of the same activity keeps the first reference.
        if (!activityRefs.containsKey(key)) {
            activityRefs.put(key, new ActivityRef(activity));
        }
    }
    
    private class ActivityRef extends WeakReference<Activity> {

        public ActivityRef(Activity referent, ReferenceQueue<? super Activity> q) {
            super(referent, q);
        }

        public ActivityRef(Activity referent) {
            super(referent);
        }

        /**
         * Gives the activity's own string while it is still reachable, and the reference's default
         * string once it has been collected.
         */
        @Override
        public String toString() {
            Activity a = get();
            if (a != null) {
                return a.toString();
            }
            return super.toString();
        }
    }
}
