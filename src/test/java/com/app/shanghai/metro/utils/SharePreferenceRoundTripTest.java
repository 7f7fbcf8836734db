/*
 * Round-trips values through the static SharePreferenceUtils helpers on the Robolectric
 * application. init calls getInstance with the application before every test so the static put and
 * get methods have preferences to work on. Objects are saved as JSON and read back into Card,
 * lists come back through getList, and secret objects use a separate pair of methods whose stored
 * text is not the plain JSON.
 */
package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Values and JSON objects written to the app preferences read back unchanged; missing keys give
 * the documented fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharePreferenceRoundTripTest {

    /**
     * Plain public-field payload; cityId and balance are the two values compared after reading
     * back.
     */
    public static class Card {
        public String cityId;
        public int balance;
    }

    @Before
    public void init() {
        SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void plainValuesRoundTrip() {
        SharePreferenceUtils.putString("language", "en");
        SharePreferenceUtils.putInt("page", 3);
        SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
        assertEquals("en", SharePreferenceUtils.getString("language"));
        assertEquals(3, SharePreferenceUtils.getInt("page"));
        assertTrue(SharePreferenceUtils.getBoolean("isRequestPhoneState", false));

        SharePreferenceUtils.remove("language");
        // A removed string reads back as an empty string, not null.
        assertEquals("", SharePreferenceUtils.getString("language"));
        // A missing int reads as 0, and a missing boolean returns the default that is passed in.
        assertEquals(0, SharePreferenceUtils.getInt("missing"));
        assertFalse(SharePreferenceUtils.getBoolean("missing", false));
    }

    @Test
    public void objectsRoundTripAsJson() {
        Card card = new Card();
        card.cityId = "3100";
        card.balance = 250;
        SharePreferenceUtils.saveSharePerfence("TicketType", card);
        Card back = SharePreferenceUtils.getObject("TicketType", Card.class);
        assertEquals("3100", back.cityId);
        assertEquals(250, back.balance);

        // A list holding the same card twice still stores and restores two entries.
        SharePreferenceUtils.saveSharePerfence("openList", Arrays.asList(card, card));
        List<Card> list = SharePreferenceUtils.getList("openList", Card.class);
        assertEquals(2, list.size());
        // Missing keys give null for both getList and getObject, unlike the empty-string fallback
        // of getString.
        assertNull(SharePreferenceUtils.getList("none", Card.class));
        assertNull(SharePreferenceUtils.getObject("none", Card.class));
    }

    @Test
    public void secretObjectsAreStoredEncrypted() {
        Card card = new Card();
        card.cityId = "3100";
        SharePreferenceUtils.saveSharePerfenceSecret("userInfo", card);
        // The secret is stored under the same key as a plain string, so getString shows the text
        // that was written.
        String stored = SharePreferenceUtils.getString("userInfo");
        // The stored text does not contain the city id, so it is not the plain JSON; only
        // getSharePerfenceSecret turns it back into a Card.
        assertFalse(stored.contains("3100"));
        assertEquals("3100", SharePreferenceUtils.getSharePerfenceSecret("userInfo", Card.class).cityId);
    }
}
