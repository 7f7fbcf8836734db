/*
 * Runs MySkinsPresenter against the reset server, with a signed-in user and a recording View. The
 * View keeps the last list it was given besides logging the call. The test subscribes itself to
 * the default EventBus between setUp and tearDown, so any SkinChangeEvent the presenter posts
 * lands in events. Tests can therefore check both what the view was told and what the bus was
 * told.
 */
package com.app.shanghai.metro.ui.ticket.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.event.SkinChangeEvent;
import com.app.shanghai.metro.output.GetWechatSkinListModel.SkinListModelBean;
import com.app.shanghai.metro.ui.ticket.RecordingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The ride-code skins with the default marked; a skin the server refuses changes nothing
 * (the change itself: MySkinsScreenTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class MySkinsPresenterTest {

    static class View extends RecordingView implements MySkinsView {
        List<SkinListModelBean> skins;

        @Override
        public void showSkins(List<SkinListModelBean> skins) {
            this.skins = skins;
            calls.add("showSkins " + skins.size());
        }

        @Override
        public void onSkinChanged(String imgId) {
            calls.add("onSkinChanged " + imgId);
        }
    }

    /**
     * Filled by onSkinChange for events posted while this test instance is registered.
     */
    private final List<SkinChangeEvent> events = new ArrayList<>();
    private MySkinsPresenter presenter;
    private View view;

    @Subscribe
    public void onSkinChange(SkinChangeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        MetroServer.reset();
        RecordingView.signIn();
        presenter = new MySkinsPresenter(new DataService(RuntimeEnvironment.getApplication()));
        view = new View();
        presenter.attachView(view);
        // Paired with the unregister in tearDown, so the bus never holds a finished test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void skinsLoadWithTheDefaultMarked() {
        presenter.loadSkins();
        view.await("showSkins");
        assertEquals(3, view.skins.size());
        // The first skin is the default, marked with isDefault "1".
        assertEquals("1", view.skins.get(0).isDefault);
    }

    @Test
    public void unknownSkinShowsTheServerMessageAndAnnouncesNothing() {
        presenter.changeSkin("NOPE");
        view.await("showMsg");
        assertFalse(view.has("onSkinChanged"));
        assertEquals(0, events.size());
        // The list checked right after holds only the first change's calls, so changeSkin with an
        // empty id had recorded nothing by then.
        presenter.changeSkin("");
        // Loading is shown and hidden around the request, then the server's message naming the
        // refused skin is shown.
        assertEquals("[showLoading, hideLoading, showMsg no skin NOPE]", view.calls.toString());
    }
}
