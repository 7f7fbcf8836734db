package com.app.shanghai.metro.ui.ticket.hometicket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** J34: adding a family ticket: its charging notice is signed and the ticket opens at the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTicketScreenTest {

    @Test
    public void signingTheNoticeOfANewFamilyTicketOpensIt() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openHomeTicket(from);
        HomeTicketActivity list = Robolectric.buildActivity(HomeTicketActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView tickets = list.findViewById(R.id.recyList);
        MessageTotalScreenTest.waitFor(() -> tickets.getChildCount() == 2);

        list.findViewById(R.id.tvBuy1).performClick();
        MessageTotalScreenTest.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent notice = shadowOf(list).getNextStartedActivity();
        HomeTicketSureActivity sure = Robolectric.buildActivity(HomeTicketSureActivity.class, notice).setup().get();
        ((CheckBox) sure.findViewById(R.id.cbAgree)).setChecked(true);
        sure.findViewById(R.id.tvSign).performClick();

        // Only the opened result shows the tip; a refusal shows the failure state instead.
        MessageTotalScreenTest.waitFor(() -> sure.findViewById(R.id.tvTips).getVisibility() == View.VISIBLE);
        JSONObject added = JSON.parseObject(MetroServer.get().handle("com.bangdao.metro.travel.familyTicket.getTicketInfo", "[{}]"))
                .getJSONArray("familyTicketList").getJSONObject(2);
        assertEquals(3, added.getIntValue("qrCodeIndex"));
        assertEquals("OPEN", added.getString("qrCodeState"));
    }
}
