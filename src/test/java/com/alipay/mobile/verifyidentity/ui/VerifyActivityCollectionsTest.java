/*
 * Checks that VerifyActivityCollections.destroy finishes every activity passed to recordActivity
 * and leaves an activity that was never recorded running. The collection comes from getInstance,
 * so its contents are shared with any other test in the same process.
 */
package com.alipay.mobile.verifyidentity.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyActivityCollectionsTest {

    @Test
    public void destroyFinishesEveryRecordedActivityStillOpen() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Activity notRecorded = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyActivityCollections collections = VerifyActivityCollections.getInstance();
        collections.recordActivity(first);
        // first is recorded twice and null once, and destroy must still finish each real activity
        // without failing on either.
        collections.recordActivity(first);
        collections.recordActivity(second);
        collections.recordActivity(null);

        collections.destroy();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(notRecorded.isFinishing());
    }
}
