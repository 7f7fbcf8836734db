/*
 * Registers BaseActivity and BaseFragment subclasses with the default EventBus and posts AppEvents
 * to them directly, without any activity lifecycle. Each test checks that a subscriber acts only
 * on its own event class. Every registered object is kept in a list, so the After method
 * unregisters it and the process-wide bus is clean for the next test.
 */
package com.app.shanghai.metro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.AppEvents;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * AppEvents posted on the EventBus reach the base screens' subscribers by the event's class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class EventDeliveryTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * All abstract methods are stubbed empty; only onNetChange records, into the screen's own
     * calls list.
     */
    public static class Screen extends BaseActivity<BasePresenter> {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getContentLayout() {
            return 0;
        }

        @Override
        public void initInjector() {
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void setActionBar() {
        }

        @Override
        public BasePresenter setPresenter() {
            return null;
        }

        @Override
        public void onNetChange() {
            calls.add("onNetChange");
        }
    }

    /**
     * An inner class, so refreshUserInfo writes straight into the test's calls list.
     */
    public class Page extends BaseFragment<BasePresenter> {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void refreshUserInfo(boolean isLogin) {
            calls.add("refreshUserInfo " + isLogin);
        }
    }

    private final List<Object> registered = new ArrayList<>();

    /**
     * Returns its argument with its own type, so a test can register a Screen and keep it in one
     * line.
     */
    private <S> S register(S subscriber) {
        EventBus.getDefault().register(subscriber);
        registered.add(subscriber);
        return subscriber;
    }

    @After
    public void tearDown() {
        for (Object subscriber : registered) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void aLoginEventReachesTheFragmentsWithItsStateAndNoOtherEventDoes() {
        register(new Page());
        register(new Page());
        EventBus.getDefault().post(new AppEvents.LoginEvent(true));
        EventBus.getDefault().post(new AppEvents.NetStatusEvent(1));
        // The two-argument LoginEvent still reaches refreshUserInfo with false, its first
        // argument.
        EventBus.getDefault().post(new AppEvents.LoginEvent(false, true));
        // Both pages get both login events in post order. The NetStatusEvent posted between them
        // leaves no trace.
        assertEquals("[refreshUserInfo true, refreshUserInfo true, refreshUserInfo false, refreshUserInfo false]",
                calls.toString());
    }

    @Test
    public void aNetStatusEventSetsTheActivitysFlagAndOnlyAConnectionCallsOnNetChange() {
        Screen screen = register(new Screen());
        EventBus.getDefault().post(new AppEvents.NetStatusEvent(1));
        // mNetStatus follows the event: status 1 gives true, and status 0 below gives false.
        assertTrue(screen.mNetStatus);
        EventBus.getDefault().post(new AppEvents.NetStatusEvent(0));
        assertFalse(screen.mNetStatus);
        EventBus.getDefault().post(new AppEvents.LoginEvent(true));
        // onNetChange ran once, for the status 1 event. Neither the status 0 event nor the login
        // event called it.
        assertEquals("[onNetChange]", screen.calls.toString());
    }
}
