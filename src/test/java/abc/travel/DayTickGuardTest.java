/*
 * Exercises DayTickGuard's local trip store. Helpers build an entry record marked MARK_IN and an
 * exit record that copies the entry and adds an out gate, out time and MARK_OUT. Tests write
 * through saveTravelRecord, or saveTravelFlows for fetched flows, then read back through
 * queryRecords, hasIncompleteTravel, getUploadModel and the getInstance snapshot. An exit whose in
 * gate matches an open entry completes that entry. Otherwise it is filed as a new complete trip.
 * Fetched flows replace whatever was stored.
 */
package abc.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.app.shanghai.metro.input.TravelFlowUploadModel;
import com.app.shanghai.metro.output.TravelFlowModel;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local trip store: records round-trip newest first, an entry makes the user travelling until
 * an exit completes it, and fetched flows replace the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DayTickGuardTest {

    private Context context;

    @Before
    public void init() {
        context = RuntimeEnvironment.getApplication();
        // Called only for its side effect, so the preferences helper is set up with this test's
        // context before any DayTickGuard call.
        SharePreferenceUtils.getInstance(context);
    }

    /**
     * An open trip: serial number and in gate vary per call, while the in time, station and card
     * type are fixed.
     */
    private static TravelRecordModel entry(String serialNo, String inNumber) {
        TravelRecordModel model = new TravelRecordModel();
        model.setSerialNo(serialNo);
        model.setInNumber(inNumber);
        model.setInTime("2024-03-01 08:00:00");
        model.setInStationNameTemp("People Square");
        model.setMark(DayTickGuard.MARK_IN);
        model.setCardType("D2");
        return model;
    }

    /**
     * Keeps the entry's serial and in gate. When that in gate matches an open entry, the exit is
     * merged into it rather than stored as a new row.
     */
    private static TravelRecordModel exit(String serialNo, String inNumber, String outNumber) {
        TravelRecordModel model = entry(serialNo, inNumber);
        model.setOutNumber(outNumber);
        model.setOutTime("2024-03-01 08:30:00");
        model.setMark(DayTickGuard.MARK_OUT);
        return model;
    }

    private List<TravelRecordModel> records() {
        // blockingFirst waits for the first emitted list, so each read is synchronous.
        return DayTickGuard.queryRecords(context).blockingFirst();
    }

    @Test
    public void emptyStoreIsNotTravelling() {
        assertTrue(records().isEmpty());
        assertFalse(DayTickGuard.hasIncompleteTravel(context));
        // With no record there is nothing to upload, and there is no in number.
        assertNull(DayTickGuard.getUploadModel(context));
        assertNull(DayTickGuard.getInstance(context).getInNumber());
    }

    @Test
    public void entryRoundTripsAndMakesTheUserTravelling() {
        DayTickGuard.saveTravelRecord(context, entry("1001", "01231234"));

        List<TravelRecordModel> stored = records();
        assertEquals(1, stored.size());
        assertEquals("01231234", stored.get(0).getInNumber());
        assertEquals("People Square", stored.get(0).getInStationNameTemp());
        // A fresh entry is stored incomplete (0), and its serial number "1001" doubles as the
        // record id.
        assertEquals(0, stored.get(0).getIsComplete());
        assertEquals("1001", stored.get(0).getRecordId());
        assertTrue(DayTickGuard.hasIncompleteTravel(context));
        assertEquals("01231234", DayTickGuard.getInstance(context).getInNumber());

        TravelFlowUploadModel upload = DayTickGuard.getUploadModel(context);
        // The upload carries "I" for an entry, the in gate as gate number, and the in time as deal
        // time.
        assertEquals("I", upload.getMark());
        assertEquals("01231234", upload.getGateNumber());
        assertEquals("2024-03-01 08:00:00", upload.getDealTime());
    }

    @Test
    public void exitCompletesTheOpenEntry() {
        DayTickGuard.saveTravelRecord(context, entry("1001", "01231234"));
        // Serial "1002" is new, but the in gate "01231234" matches the open entry, so the row
        // count stays 1 and isComplete turns to 1.
        DayTickGuard.saveTravelRecord(context, exit("1002", "01231234", "02341234"));

        List<TravelRecordModel> stored = records();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getIsComplete());
        assertFalse(DayTickGuard.hasIncompleteTravel(context));
        assertEquals("02341234", DayTickGuard.getInstance(context).getOutNumber());
        // The upload now reflects the exit and carries mark "O".
        assertEquals("O", DayTickGuard.getUploadModel(context).getMark());
    }

    @Test
    public void exitWithoutEntryIsANewCompleteTripAndNewestComesFirst() {
        // With no open entry, each exit is its own complete trip. The second one, "1002", lands at
        // index 0 because the newest comes first.
        DayTickGuard.saveTravelRecord(context, exit("1001", "01231234", "02341234"));
        DayTickGuard.saveTravelRecord(context, exit("1002", "03451234", "04561234"));

        List<TravelRecordModel> stored = records();
        assertEquals(2, stored.size());
        assertEquals("1002", stored.get(0).getSerialNo());
        assertFalse(DayTickGuard.hasIncompleteTravel(context));

        // A later entry adds a third row and makes the user travelling again.
        DayTickGuard.saveTravelRecord(context, entry("1003", "05671234"));
        assertEquals(3, records().size());
        assertTrue(DayTickGuard.hasIncompleteTravel(context));
    }

    @Test
    public void fetchedFlowsReplaceTheStoreThenCallBack() {
        DayTickGuard.saveTravelRecord(context, entry("1001", "01231234"));

        TravelFlowModel out = new TravelFlowModel();
        out.recordId = "r2";
        out.mark = "O";
        out.gateNumber = "02341234";
        out.stationName = "Xujiahui";
        TravelFlowModel in = new TravelFlowModel();
        in.recordId = "r1";
        in.mark = "I";
        in.gateNumber = "01231234";
        final List<String> calls = new ArrayList<>();
        // The flows come newest first: exit r2, then entry r1. The callback has run by the time
        // saveTravelFlows returns, because calls already holds "finish".
        DayTickGuard.saveTravelFlows(context, Arrays.asList(out, in), () -> calls.add("finish"));

        assertEquals(Arrays.asList("finish"), calls);
        List<TravelRecordModel> stored = records();
        // The earlier entry "1001" is gone. Only the two flows remain, in the order given, and the
        // exit flow's gate and station land in the out fields.
        assertEquals(2, stored.size());
        assertEquals("r2", stored.get(0).getRecordId());
        assertEquals("02341234", stored.get(0).getOutNumber());
        assertEquals("Xujiahui", stored.get(0).getOutStationName());
        // A flow marked "I" is stored with MARK_IN.
        assertEquals(DayTickGuard.MARK_IN, stored.get(1).getMark());
        // the signed-out user's QR code index is 0, so the flows are filed under it
        assertEquals(2, DayTickGuard.queryRecordsByIndex(context, 0).blockingFirst().size());
        // Index 1 stays empty: every flow was filed under index 0.
        assertTrue(DayTickGuard.queryRecordsByIndex(context, 1).blockingFirst().isEmpty());
        // The newest flow is an exit, so the user is not travelling.
        assertFalse(DayTickGuard.hasIncompleteTravel(context));
    }

    @Test
    public void fetchedFlowsWhoseNewestIsAnEntryLeaveTheUserTravelling() {
        TravelFlowModel in = new TravelFlowModel();
        in.recordId = "r3";
        in.mark = "I";
        in.gateNumber = "05671234";
        TravelFlowModel out = new TravelFlowModel();
        out.recordId = "r2";
        out.mark = "O";
        out.gateNumber = "02341234";
        // The newest flow is entry r3 on gate "05671234", which leaves the user travelling. The
        // null callback is accepted.
        DayTickGuard.saveTravelFlows(context, Arrays.asList(in, out), null);

        assertTrue(DayTickGuard.hasIncompleteTravel(context));
        DayTickGuard.saveTravelRecord(context, exit("1004", "05671234", "06781234"));
        // The exit's in gate matches r3, so it completes that row and the count stays at 2.
        assertEquals(2, records().size());
        assertFalse(DayTickGuard.hasIncompleteTravel(context));
    }
}
