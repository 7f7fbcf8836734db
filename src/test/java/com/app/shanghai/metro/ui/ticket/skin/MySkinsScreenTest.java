/*
 * Walks a full skin change through MainActivity. The tab 2 fragment, found by the third main_tabs
 * entry, opens MySkinsActivity, where picking the second row moves the check mark. The pick also
 * posts one SkinChangeEvent to this test's EventBus subscription and makes that skin the default
 * at the server. A second MainActivity then shows a one-page banner and a white title. tearDown
 * unregisters, drains the main looper and logs out, in that order.
 */
package com.app.shanghai.metro.ui.ticket.skin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.app.shanghai.metro.event.SkinChangeEvent;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;

/**
 * From the Ride tab the user picks another ride-code skin; the server keeps it, the Ride tab
 * hears of it, and shows it when it comes up again.
 */
@RunWith(RobolectricTestRunner.class)
public class MySkinsScreenTest {

    private final List<SkinChangeEvent> events = new ArrayList<>();

    @Subscribe
    public void onSkinChange(SkinChangeEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        // Unregistering first keeps events posted while the looper drains from reaching a finished
        // test.
        EventBus.getDefault().unregister(this);
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void anotherSkinPickedBecomesTheUsersSkin() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        // Events posted before this point, during reset or login, are not counted.
        EventBus.getDefault().register(this);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment tag is the third entry of main_tabs, matching tab index 2.
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
        main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.tvChoseSkin).performClick();
        MySkinsActivity skins = Screens.next(main, MySkinsActivity.class);

        RecyclerView list = skins.findViewById(R.id.recySkins);
        // The server holds three skins, and the rows exist only once the request has answered.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Before any pick, only row 0, the default, shows the check mark.
        assertEquals(View.VISIBLE, Screens.row(list, 0).findViewById(R.id.ivSkinChecked).getVisibility());
        Screens.row(list, 1).performClick();

        Screens.waitFor(() -> Screens.row(list, 1).findViewById(R.id.ivSkinChecked).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, Screens.row(list, 0).findViewById(R.id.ivSkinChecked).getVisibility());
        assertEquals(1, events.size());
        // Reads the server's own list back. Index 1 must now carry isDefault "1", and the whole
        // answer is the failure message.
        String chosen = MetroServer.get().handle("com.bangdao.metro.travel.advBanner.getWechatSkinList", "[{}]");
        assertEquals(chosen, "1", com.alibaba.fastjson.JSON.parseObject(chosen).getJSONArray("data").getJSONObject(1).getString("isDefault"));

        // The next time the Ride tab comes up, the chosen skin heads it, with the title in white.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        View ride = again.getSupportFragmentManager().findFragmentByTag(tag).getView();
        ConvenientBanner<?> banner = ride.findViewById(R.id.tickBanner);
        // The null check keeps the wait from failing before the banner's pager gets an adapter;
        // one page means a single skin is shown.
        Screens.waitFor(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 1);
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.white),
                ((TextView) ride.findViewById(R.id.tvQrCodeTitle)).getCurrentTextColor());
    }
}
