package standin.metroserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Home tab, Trip tab and route operations of the metro server stand-in (J10-J14): answers
 * computed from the request, the seeded lines and stations and the server clock.
 */
public class TripOperationsTest {

    private MetroServer server;

    @Before
    public void setUp() {
        MetroServer.reset();
        server = MetroServer.get();
        TripOperations.clockMillis = java.sql.Timestamp.valueOf("2024-05-06 08:01:30").getTime();
    }

    @After
    public void tearDown() {
        TripOperations.clockMillis = null;
    }

    private JSONObject call(String operation, String request) {
        return JSON.parseObject(server.handle(operation, "[" + request + "]"));
    }

    private void signIn() {
        call(UserOperations.LOGIN, "{\"area\":\"86\",\"mobile\":\"13800000001\",\"password\":\"metro1234\"}");
    }

    // ---- home

    @Test
    public void bannersOfThePositionAndTypesGoToTheirLists() {
        JSONObject home = call(TripOperations.BANNERS, "{\"position\":\"index\",\"bannerType\":\"banner|special\"}");
        assertEquals("9999", home.getString("errCode"));
        assertEquals(2, home.getJSONArray("bannerList").size());
        assertEquals(2, home.getJSONArray("centerSpecialBannerList").size());
        JSONObject pop = call(TripOperations.BANNERS, "{\"position\":\"index\",\"bannerType\":\"pop\"}");
        assertEquals(0, pop.getJSONArray("bannerList").size());
        assertEquals(1, pop.getJSONArray("popBannerList").size());
        JSONObject none = call(TripOperations.BANNERS, "{\"position\":\"nowhere\",\"bannerType\":\"ad\"}");
        assertEquals(0, none.getJSONArray("bannerList").size());
    }

    @Test
    public void infosArePagedAndFilteredByCode() {
        JSONObject page2 = call(TripOperations.INFOS, "{\"code\":\"\",\"pageNo\":\"2\",\"pageSize\":\"2\"}");
        assertEquals("2", page2.getString("totalPage"));
        assertEquals("I3", page2.getJSONArray("infoList").getJSONObject(0).getString("infoId"));
        assertEquals(1, call(TripOperations.INFOS, "{\"code\":\"guide\",\"pageNo\":\"1\",\"pageSize\":\"5\"}")
                .getJSONArray("infoList").size());
        assertEquals(MetroServer.BAD_REQUEST, call(TripOperations.INFOS, "{\"pageNo\":\"0\",\"pageSize\":\"5\"}")
                .getString("errCode"));
    }

    @Test
    public void theUnreadCountNeedsASignedInUser() {
        assertEquals(UserOperations.NOT_SIGNED_IN, call(TripOperations.UNREAD_COUNT, "{}").getString("errCode"));
        signIn();
        JSONObject count = call(TripOperations.UNREAD_COUNT, "{}");
        assertEquals("9999", count.getString("errCode"));
        assertTrue(count.getIntValue("unreadCount") >= 0);
    }

    @Test
    public void noticesOfALineAndOfTheRoutesLines() {
        assertEquals(1, call(TripOperations.NOTICES, "{\"lineNo\":\"8\"}").getJSONArray("noticeList").size());
        assertEquals(2, call(TripOperations.NOTICES, "{}").getJSONArray("noticeList").size());
        assertEquals(1, call(TripOperations.LINE_NOTICES, "{\"lineStr\":\"01|02|\"}").getJSONArray("noticeList").size());
    }

    // ---- stations and trains

    @Test
    public void nearbyStationsNearestFirstWithinThreeKilometres() {
        JSONArray near = call(TripOperations.NEARBY, "{\"location\":\"121.4751,31.2330\",\"type\":\"all\"}")
                .getJSONArray("stList");
        assertEquals("人民广场", near.getJSONObject(0).getString("stName"));
        assertEquals(3, near.size());
        assertEquals(0, call(TripOperations.NEARBY, "{\"location\":\"121.80,31.15\"}").getJSONArray("stList").size());
        assertEquals(MetroServer.BAD_REQUEST, call(TripOperations.NEARBY, "{\"location\":\"nowhere\"}").getString("errCode"));
    }

    @Test
    public void nextTrainsFollowTheHeadwayAndStopAfterTheLastTrain() {
        JSONObject model = call(TripOperations.STATION_RUN_TIME, "{\"stationId\":\"人民广场\"}")
                .getJSONArray("stationRunTimeModelList").getJSONObject(0);
        JSONObject line1 = model.getJSONArray("stationRunTimes").getJSONObject(0);
        JSONArray up = line1.getJSONObject("upStationDetail").getJSONArray("detailModelList");
        assertEquals("1", line1.getString("lineNo"));
        assertEquals("富锦路", up.getJSONObject(0).getString("endStation"));
        assertEquals("2024-05-06 08:02:00", up.getJSONObject(0).getString("arriveTime"));
        assertEquals("2024-05-06 08:06:00", up.getJSONObject(1).getString("arriveTime"));

        TripOperations.clockMillis = java.sql.Timestamp.valueOf("2024-05-06 23:45:00").getTime();
        JSONObject late = call(TripOperations.STATION_RUN_TIME, "{\"stationId\":\"0112\"}")
                .getJSONArray("stationRunTimeModelList").getJSONObject(0);
        assertTrue(late.getJSONArray("stationRunTimes").getJSONObject(0).getJSONObject("upStationDetail")
                .getJSONArray("detailModelList").isEmpty());
    }

    @Test
    public void aLegsServiceHoursAndTheTrainsAfterTheTripTime() {
        JSONObject info = call(TripOperations.LINE_RUN_INFO,
                "{\"lineNo\":\"02\",\"stationName\":\"人民广场\",\"lastStName\":\"浦东国际机场\",\"tripTime\":\"2024-05-06 08:03\"}");
        assertEquals("05:30:00", info.getString("startTime"));
        assertEquals("23:00:00", info.getString("endTime"));
        assertEquals("08:03:00", info.getString("near1st"));
        assertEquals("08:08:00", info.getString("near2nd"));
        assertEquals(MetroServer.NOT_FOUND, call(TripOperations.LINE_RUN_INFO,
                "{\"lineNo\":\"9\",\"stationName\":\"人民广场\"}").getString("errCode"));
    }

    @Test
    public void congestionIsHigherAtPeakHours() {
        JSONObject peak = call(TripOperations.CONGESTION, "{\"stationName\":\"人民广场\"}").getJSONArray("data").getJSONObject(0);
        TripOperations.clockMillis = java.sql.Timestamp.valueOf("2024-05-06 14:00:00").getTime();
        JSONObject quiet = call(TripOperations.CONGESTION, "{\"stationName\":\"人民广场\"}").getJSONArray("data").getJSONObject(0);
        assertTrue(Integer.parseInt(peak.getString("lineCongestion").replace("%", ""))
                > Integer.parseInt(quiet.getString("lineCongestion").replace("%", "")));
    }

    @Test
    public void aStationShowsItsLinesDirectionsAndWhetherItIsCollected() {
        JSONObject result = call(TripOperations.STATION_SIMPLE, "{\"stationId\":\"人民广场\"}").getJSONObject("result");
        assertEquals("1,2,8", result.getString("lines"));
        assertEquals("0", result.getString("isCollected"));
        assertEquals("莘庄", result.getJSONArray("stationModelList").getJSONObject(0)
                .getJSONArray("stationFirstLastDetailModelList").getJSONObject(1).getString("lastStName"));

        signIn();
        String id = call(TripOperations.COLLECT_STATION,
                "{\"collectType\":\"03\",\"collectFlag\":\"01\",\"stationId\":\"人民广场\",\"lineType\":\"0112\"}")
                .getString("stationCollectId");
        result = call(TripOperations.STATION_SIMPLE, "{\"stationId\":\"0112\"}").getJSONObject("result");
        assertEquals("1", result.getString("isCollected"));
        assertEquals(id, result.getString("stationCollectId"));
        assertEquals(1, call(TripOperations.STATION_RUN_TIME, "{\"stationId\":\"\"}")
                .getJSONArray("collectionStatRunTime").size());

        assertEquals("9999", call(TripOperations.DEL_COLLECTION, "{\"collectId\":\"" + id + "\"}").getString("errCode"));
        assertEquals("0", call(TripOperations.COLLECTION_ID, "{\"stationId\":\"人民广场\"}").getString("isCollected"));
        assertEquals(MetroServer.NOT_FOUND, call(TripOperations.DEL_COLLECTION, "{\"collectId\":\"" + id + "\"}").getString("errCode"));
    }

    // ---- collections and reminders

    @Test
    public void collectionsNeedASignedInUser() {
        assertEquals(UserOperations.NOT_SIGNED_IN, call(TripOperations.COLLECTION_LIST, "{}").getString("errCode"));
        assertEquals(UserOperations.NOT_SIGNED_IN, call(TripOperations.COLLECT_STATION,
                "{\"collectFlag\":\"01\",\"stationId\":\"人民广场\"}").getString("errCode"));
    }

    @Test
    public void aRouteCollectionKeepsItsRouteAndTakesANewReminderTime() {
        signIn();
        JSONObject saved = call(TripOperations.COLLECT_LINE, "{\"collectName\":\"a → b\",\"isReminder\":\"0\","
                + "\"departureTime\":\"2024-05-06 09:00\",\"lineCollectDetail\":{\"duration\":\"600\"}}");
        String id = saved.getString("lineCollectId");
        assertEquals("600", call(TripOperations.LINE_COLLECT_DETAIL, "{\"lineCollectId\":\"" + id + "\"}").getString("duration"));
        assertEquals(0, call(TripOperations.REMIND_LIST, "{\"collectType\":\"01\"}").getJSONArray("remindList").size());

        call(TripOperations.MOD_COLLECTION, "{\"_requestBody\":{\"collectId\":\"" + id + "\",\"remindTime\":\"20\"}}");
        JSONArray reminders = call(TripOperations.REMIND_LIST, "{\"collectType\":\"01\"}").getJSONArray("remindList");
        assertEquals("20", reminders.getJSONObject(0).getString("reminderTime"));
        assertEquals(1, call(TripOperations.COLLECTION_LIST, "{}").getJSONArray("lineCollectList").size());
        assertEquals(MetroServer.BAD_REQUEST, call(TripOperations.REMIND_LIST, "{\"collectType\":\"03\"}").getString("errCode"));
    }
}
