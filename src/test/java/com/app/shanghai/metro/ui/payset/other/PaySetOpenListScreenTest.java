/*
 * Opens the pay-method list for Chongqing and checks its title bar. A merchant carrying the
 * Chongqing code and name from CityCode is handed to MetroNavigator. The screen is built from the
 * intent that starts. Its centre title, its empty city note and its right-hand action are checked,
 * and clicking that action must start the Chongqing deduction-order screen.
 */
package com.app.shanghai.metro.ui.payset.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.payset.other.chongqing.ChargeBackChongQingAct;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * A city's pay methods: for Chongqing the screen is titled by the city and its title bar
 * holds the deduction-order action, which opens the Chongqing deduction order.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySetOpenListScreenTest {

    @Test
    public void chongqingHasItsTitleAndTheDeductionOrderAction() {
        // Resets the server; no sign-in is done for this screen.
        MetroServer.reset();
        // The merchant carries only the city code and name taken from CityCode.
        QrMarchant chongqing = new QrMarchant();
        chongqing.merchantId = CityCode.CityCodeCq.getCityCode();
        chongqing.merchantName = CityCode.CityCodeCq.getCityName();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openPaySetOpenList(from, chongqing);
        PaySetOpenListActivity screen = Robolectric.buildActivity(PaySetOpenListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        assertEquals("重庆轨道交通支付方式管理",
                ((TextView) screen.findViewById(R.id.tvCenterTitle)).getText().toString());
        // Chongqing has no note of its own: the row stays empty (no "City tips").
        assertEquals("", ((TextView) screen.findViewById(R.id.tvCityTips)).getText().toString());
        TextView order = screen.findViewById(R.id.tvRightTitle);
        assertEquals("扣款顺序", order.getText().toString());
        // Clicking the right-hand title starts the next screen, whose class is read from the
        // started intent.
        order.performClick();
        assertEquals(ChargeBackChongQingAct.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
