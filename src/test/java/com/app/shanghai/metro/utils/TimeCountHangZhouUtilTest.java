/*
 * Checks the static timer helper TimeCountHangZhouUtil. intervalDelay starts a repeating timer
 * whose first tick comes one full period after the start, several timers can run at once, and
 * cancel stops every running timer while later calls still start new ones. A TestScheduler stands
 * in for the computation scheduler, so time moves only when the test advances it. cancel runs
 * before and after each test, and the shared static counter seconds is reset, so no timer or count
 * carries over to the next test.
 */
package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The partner-city ride screens run two timers at once (the automatic refresh and the one-second
 * age count); cancel must stop both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class TimeCountHangZhouUtilTest {

    private final TestScheduler scheduler = new TestScheduler();

    @Before
    public void setUp() {
        // Routing the computation scheduler to the TestScheduler makes the timers' clock virtual,
        // and advanceTimeBy fires every tick that falls within the span.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // Trampoline runs main-thread deliveries at once on the calling thread, so each consumer
        // has already run when advanceTimeBy returns.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        TimeCountHangZhouUtil.cancel();
        TimeCountHangZhouUtil.seconds = 0;
    }

    @After
    public void tearDown() {
        TimeCountHangZhouUtil.cancel();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void bothTimersTickAfterTheirPeriod() {
        AtomicInteger refreshes = new AtomicInteger();
        TimeCountHangZhouUtil.intervalDelay(30, n -> refreshes.incrementAndGet());
        TimeCountHangZhouUtil.intervalDelay(1, n -> TimeCountHangZhouUtil.seconds++);

        // After 29 s the 30 s timer has not fired yet, while the 1 s timer has ticked 29 times.
        scheduler.advanceTimeBy(29, TimeUnit.SECONDS);
        assertEquals(0, refreshes.get());
        assertEquals(29, TimeCountHangZhouUtil.seconds);

        // The total is now 60 s: the 30 s timer fires at 30 and at 60, giving 2, and the 1 s timer
        // gives 60.
        scheduler.advanceTimeBy(31, TimeUnit.SECONDS);
        assertEquals(2, refreshes.get());
        assertEquals(60, TimeCountHangZhouUtil.seconds);
    }

    @Test
    public void cancelStopsEveryRunningTimer() {
        AtomicInteger refreshes = new AtomicInteger();
        TimeCountHangZhouUtil.intervalDelay(5, n -> refreshes.incrementAndGet());
        TimeCountHangZhouUtil.intervalDelay(1, n -> TimeCountHangZhouUtil.seconds++);
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);

        TimeCountHangZhouUtil.cancel();
        // By 5 s the 5 s timer had fired once and the counter had reached 5. The extra 60 s after
        // cancel adds nothing to either.
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS);

        assertEquals(1, refreshes.get());
        assertEquals(5, TimeCountHangZhouUtil.seconds);
    }

    @Test
    public void aTimerStartedAfterCancelRuns() {
        AtomicInteger ticks = new AtomicInteger();
        TimeCountHangZhouUtil.intervalDelay(1, n -> ticks.incrementAndGet());
        TimeCountHangZhouUtil.cancel();
        TimeCountHangZhouUtil.intervalDelay(2, n -> ticks.incrementAndGet());

        scheduler.advanceTimeBy(4, TimeUnit.SECONDS);

        // The 1 s timer is cancelled before its first tick, so only the 2 s timer counts, firing
        // at 2 s and 4 s for a total of 2.
        assertEquals(2, ticks.get());
    }
}
