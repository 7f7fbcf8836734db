package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.bomXiaMen.BomInXiaMenActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomXiaMenActivity;
import com.app.shanghai.metro.ui.bomXiaMen.widget.SelectXiaMenDialog;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOtherCityActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPickScreenTest;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.store.TransactionStore;

import standin.metroserver.MetroServer;
import stubs.partner.InterconServer;
import stubs.partner.XmBrtServer;

/**
 * Xiamen through its screens: the pay-set hub's city list and Xiamen's pay channels,
 * opening, the bills the Xiamen ride-code server holds and the other-city wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class XiamenScreensTest {

    /**
     * Shared by all tests, started in startServers and stopped in stopServers, so whatever state
     * these servers hold lasts across the tests of the class.
     */
    private static XmBrtServer server;
    private static InterconServer intercon;

    @BeforeClass
    public static void startServers() throws Exception {
        server = (XmBrtServer) new XmBrtServer().start(0);
        System.setProperty("xmbrt.baseUrl", server.baseUrl() + "/");
        // the city list asks the interconnection platform for its cities' state
        intercon = (InterconServer) new InterconServer().start(0);
        System.setProperty("intercon.IAFCURLTEST", intercon.baseUrl());
    }

    /**
     * The properties are cleared before the servers stop so that later test classes do not reach a
     * stopped server through a stale URL.
     */
    @AfterClass
    public static void stopServers() {
        System.clearProperty("xmbrt.baseUrl");
        System.clearProperty("intercon.IAFCURLTEST");
        server.stop();
        intercon.stop();
    }

    @Before
    public void signIn() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        // the app keeps its signed-in user across tests and then skips the login screen
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
    }

    @After
    public void forgetCity() {
        // Dropping "TicketType" keeps the city one test chose from leaking into the next.
        SharePreferenceUtils.remove("TicketType");
        // a click leaves the views' clicks off until the next frame: let that frame come
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Two screens in sequence: the hub's city list, then the channel list that the Xiamen row
     * opens; the single channel row must read as opened.
     */
    @Test
    public void thePaySetHubListsTheCitiesAndXiamenShowsItsChannelsSignedOrNot() {
        // A bare Activity serves only as the context MetroNavigator starts from; its next started
        // intent is what builds the real screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openPaySetOtherCity(from);
        PaySetOtherCityActivity hub = Robolectric.buildActivity(PaySetOtherCityActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView cities = hub.findViewById(R.id.recyPaySet);
        String xiamenRow = String.format(hub.getString(R.string.paymentmethod), "厦门地铁");
        // The city list fills only after the interconnection server answers, so the test waits for
        // the row with the formatted "厦门地铁" (Xiamen Metro) name instead of reading the list at
        // once.
        CityPickScreenTest.runUntil(() -> rowTexts(cities, R.id.tvPayName).contains(xiamenRow));
        // The hub lists other cities only, so there must be no row for the home city "上海地铁"
        // (Shanghai Metro).
        assertTrue(!rowTexts(cities, R.id.tvPayName).contains(String.format(hub.getString(R.string.paymentmethod), "上海地铁")));

        // The index found by rowTexts is used as the adapter position, which holds while every row
        // fits in the 4000-pixel layout that rowTexts applies.
        row(cities, rowTexts(cities, R.id.tvPayName).indexOf(xiamenRow)).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(PaySetOpenListActivity.class.getName(), next.getComponent().getClassName());
        PaySetOpenListActivity channels = Robolectric.buildActivity(PaySetOpenListActivity.class, next).setup().get();
        RecyclerView list = channels.findViewById(R.id.recyOpenList);
        // Xiamen is paid through JD Pay, which the user signed
        CityPickScreenTest.runUntil(() -> rowTexts(list, R.id.tvOpen).size() == 1);
        // The channel is identified by the drawable resource the row's background was created
        // from, not by its text.
        assertEquals(R.drawable.ic_third_jd_bgc, shadowOf(row(list, 0).getBackground()).getCreatedFromResId());
        assertEquals(channels.getString(R.string.has_open), rowTexts(list, R.id.tvOpen).get(0));
    }

    @Test
    public void openingXiamenListsItsPayChannels() {
        // Opening starts from a merchant that carries only Xiamen's city code; unlike pickXiamen,
        // nothing is saved as the current city.
        QrMarchant xiamen = new QrMarchant();
        xiamen.merchantId = CityCode.CityCodeXm.getCityCode();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openThirdCityCommonOpen(from, xiamen);
        ThirdCityCommonOpenActivity open = Robolectric.buildActivity(ThirdCityCommonOpenActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = open.findViewById(R.id.recyOpenList);
        // Xiamen's one channel, JD Pay, which its opening signs
        CityPickScreenTest.runUntil(() -> rowTexts(list, R.id.tvOpen).size() == 1);
        assertEquals(R.drawable.ic_third_jd_bgc, shadowOf(row(list, 0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theBillsAreTheRidesTheXiamenServerHolds() {
        pickXiamen();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMyWalletDetail(from);
        MyWalletDetailAct bills = Robolectric.buildActivity(MyWalletDetailAct.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        CityPickScreenTest.runUntil(() -> rowTexts(list, R.id.txt_money).size() == 2);
        // The amount shows a sign and two decimals followed by the localised yuan suffix, so the
        // expected text is built from the same string resource.
        assertEquals("-3.00" + bills.getString(R.string.yuan), rowTexts(list, R.id.txt_money).get(0));
        // The station fields show the station codes exactly as the server holds them.
        assertEquals("00050000", rowTexts(list, R.id.txt_station_start).get(0));
        assertEquals("00010000", rowTexts(list, R.id.txt_station_end).get(0));
    }

    @Test
    public void theOtherCityWalletShowsXiamensDefaultChannelAndLeadsToItsBills() {
        // The wallet card loads after start-up, so the test waits for the ImageView to get a
        // drawable before checking that it is JD's white card; the bill entry then has to open
        // MyWalletDetailAct.
        pickXiamen();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMyWalletOtherCity(from, CityCode.CityCodeXm.getCityCode());
        // The controller is kept, not just the activity, so that the screen can be taken through
        // pause, stop and destroy at the end.
        ActivityController<MyWalletOtherCityAct> screen = Robolectric.buildActivity(MyWalletOtherCityAct.class,
                shadowOf(from).getNextStartedActivity()).setup();
        MyWalletOtherCityAct wallet = screen.get();
        android.widget.ImageView card = wallet.findViewById(R.id.ivPayBgc);
        CityPickScreenTest.runUntil(() -> card.getDrawable() != null);
        assertEquals(R.drawable.jd_other_back_white, shadowOf(card.getDrawable()).getCreatedFromResId());

        wallet.findViewById(R.id.layBill).performClick();
        assertEquals(MyWalletDetailAct.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        // closed, so that its static handle does not stop the Beijing bills from asking for rides in progress
        screen.pause().stop().destroy();
    }

    @Test
    public void aRiderStuckInsideMakesUpTheExitAtTheChosenStation() {
        // Saves an entry record into the Xiamen SDK's transaction store, then goes from the BOM
        // screen through its vIn view to BomInXiaMenActivity, picks a station in the dialog and
        // commits; success means the screen finishes and shows the "补票成功" (fare make-up succeeded)
        // toast.
        pickXiamen();
        // the Ride tab of Xiamen hands the signed-in user to the Xiamen SDK
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the Ride tab named in the comment above; idling lets the work that selecting
        // the tab posted run before the transaction is written.
        main.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // the entry gate wrote the entry into the phone's last transaction
        TransactionBean entry = new TransactionBean();
        entry.setStrTransFlag("41");
        entry.setStrEntSite("00010000");
        // The entry time is an upper-case hex count of seconds since the epoch, ten minutes before
        // now: 600 is subtracted from the current second count before Long.toHexString.
        entry.setStrEntTime(Long.toHexString(System.currentTimeMillis() / 1000 - 600).toUpperCase());
        entry.setStrExtSite("00000000");
        entry.setStrExtTime("00000000");
        new TransactionStore(main).saveTransaction(entry);

        MetroNavigator.openBomXiaMen(main);
        BomXiaMenActivity bom = Robolectric.buildActivity(BomXiaMenActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        bom.findViewById(R.id.vIn).performClick();
        BomInXiaMenActivity in = Robolectric.buildActivity(BomInXiaMenActivity.class,
                shadowOf(bom).getNextStartedActivity()).setup().get();
        // The click is repeated inside the wait until the latest dialog is a SelectXiaMenDialog,
        // rather than made once and left to fail.
        CityPickScreenTest.runUntil(() -> {
            in.findViewById(R.id.tvInStation).performClick();
            return ShadowDialog.getLatestDialog() instanceof SelectXiaMenDialog;
        });
        shadowOf(Looper.getMainLooper()).idle(); // clicks are taken again from the next frame on
        // Confirming without choosing takes the dialog's preselected station, which the assertion
        // below expects to be "第一码头".
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        assertEquals("第一码头", ((TextView) in.findViewById(R.id.tvInStation)).getText().toString());
        // Idling lets clicks through again before the commit button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        in.findViewById(R.id.tvCommit).performClick();
        // The commit ends with the activity finishing, which is the condition the wait watches.
        CityPickScreenTest.runUntil(in::isFinishing);
        assertEquals("补票成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Makes Xiamen the current city through AppUserInfoUitl, with state set to true, for the tests
     * that read the current city.
     */
    private static void pickXiamen() {
        QrMarchant xiamen = new QrMarchant();
        xiamen.merchantId = CityCode.CityCodeXm.getCityCode();
        xiamen.state = true;
        AppUserInfoUitl.getInstance().saveCurrentCity(xiamen);
    }

    /**
     * Relies on rowTexts having laid the list out first; a position that was never laid out has no
     * view holder.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the text of the given view id for each row that has a holder, in adapter order; rows
     * without a holder are skipped, so the result can be shorter than the item count.
     */
    private static java.util.List<String> rowTexts(RecyclerView list, int id) {
        // These activities are never drawn, so the list is measured and laid out by hand at 1080
        // by 4000 pixels to make it bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        java.util.List<String> texts = new java.util.ArrayList<>();
        // A list that has no adapter yet yields an empty result, so the wait conditions can poll
        // before the data arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }
}
