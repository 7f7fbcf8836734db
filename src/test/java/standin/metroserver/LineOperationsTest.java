package standin.metroserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * J24 to J28 on the server side: lines and their stations, where the trains are, a train's
 * carriages, the crowding of the next trains, the door side, the platform elements and the train
 * a beacon is in. Line 1 runs 汉中路 - 新闸路 - 人民广场 - 黄陂南路 - 陕西南路 (down order), every 4
 * minutes from 05:30, 2 minutes a section, 30 seconds standing.
 */
public class LineOperationsTest {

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

    private JSONObject call(String operationType, String request) {
        return JSON.parseObject(server.handle(operationType, request));
    }

    private static void assertFailure(JSONObject answer) {
        assertNotEquals("9999", answer.getString("errCode"));
        assertFalse(answer.getString("errMsg").isEmpty());
    }

    // ------------------------------------------------------------------ lines

    @Test
    public void linesAreListedInTheirOrder() {
        JSONArray lines = call(LineOperations.LINES, "[]").getJSONArray("lineList");
        assertEquals(3, lines.size());
        assertEquals("1", lines.getJSONObject(0).getString("lineNo"));
        assertEquals("Line 8", lines.getJSONObject(2).getString("lineNameEn"));
    }

    @Test
    public void lineDetailLinksTheStationsInTheDownOrder() {
        JSONObject detail = call(LineOperations.LINE_DETAIL, "[{\"lineNo\":\"01\"}]");
        assertEquals("9999", detail.getString("errCode"));
        assertEquals("直线", detail.getString("lineType"));
        JSONArray stations = detail.getJSONArray("stationList");
        assertEquals(5, stations.size());
        for (int i = 0; i < stations.size() - 1; i++) {
            assertEquals(stations.getJSONObject(i + 1).getString("stNo"), stations.getJSONObject(i).getString("nextStNo"));
        }
        assertEquals("", stations.getJSONObject(4).getString("nextStNo"));
        JSONObject square = stations.getJSONObject(2);
        assertEquals("人民广场", square.getString("stName"));
        assertEquals("People's Square", square.getString("st_name_en"));
        assertEquals("1", square.getString("isTransfer"));
        assertEquals("0", stations.getJSONObject(0).getString("isTransfer"));
        // Line 2 has one notice, line 1 none.
        assertEquals(0, detail.getJSONArray("noticeList").size());
        assertEquals(1, call(LineOperations.LINE_DETAIL, "[{\"lineNo\":\"2\"}]").getJSONArray("noticeList").size());
    }

    @Test
    public void unknownLinesAreRefused() {
        assertFailure(call(LineOperations.LINE_DETAIL, "[{\"lineNo\":\"99\"}]"));
        assertFailure(call(LineOperations.LINE_DETAIL, "[{}]"));
        assertFailure(call(LineOperations.TRAINS_BY_LINE, "[{\"lineNo\":\"99\"}]"));
        assertFailure(call(LineOperations.LINE_NOTICES, "[{\"lineNo\":\"99\"}]"));
    }

    @Test
    public void lineNoticesAndInfoTypesComeFromTheState() {
        JSONArray notices = call(LineOperations.LINE_NOTICES, "[{\"lineNo\":\"08\"}]").getJSONArray("noticeList");
        assertEquals(1, notices.size());
        assertEquals("N2", notices.getJSONObject(0).getString("seqNum"));
        JSONArray types = call(LineOperations.INFO_TYPES, "[]").getJSONArray("infoTypeList");
        assertEquals("news", types.getJSONObject(0).getString("codeValue"));
        assertEquals(2, types.size());
    }

    // ------------------------------------------------------------------ trains

    @Test
    public void trainsRunBetweenStationsAtTheServerTime() {
        JSONObject model = call(LineOperations.TRAINS_BY_LINE, "[{\"lineNo\":\"01\"}]").getJSONObject("trainRunTimeModel");
        JSONArray down = model.getJSONArray("downTrainData");
        // 07:54 has run 7.5 minutes: past 黄陂南路 toward 陕西南路; 07:58 between 新闸路 and 人民广场;
        // 07:50 has finished and 08:02 has not left.
        assertEquals(2, down.size());
        JSONObject first = down.getJSONObject(0);
        assertEquals("0110754", first.getString("trainGroupId"));
        assertEquals("黄陂南路", first.getString("beginStationName"));
        assertEquals("陕西南路", first.getString("endStationName"));
        JSONObject second = down.getJSONObject(1);
        assertEquals("0110758", second.getString("trainGroupId"));
        assertEquals("新闸路", second.getString("beginStationName"));
        assertEquals("人民广场", second.getString("endStationName"));
        // Up trains run the list backwards, from 陕西南路.
        JSONObject up = model.getJSONArray("upTrainData").getJSONObject(1);
        assertEquals("0120758", up.getString("trainGroupId"));
        assertEquals("黄陂南路", up.getString("beginStationName"));
        assertEquals("人民广场", up.getString("endStationName"));
    }

    @Test
    public void aTrainStandingAtAStationBeginsAndEndsThere() {
        TripOperations.clockMillis = java.sql.Timestamp.valueOf("2024-05-06 08:00:10").getTime();
        JSONArray down = call(LineOperations.TRAINS_BY_LINE, "[{\"lineNo\":\"1\"}]")
                .getJSONObject("trainRunTimeModel").getJSONArray("downTrainData");
        JSONObject standing = down.getJSONObject(down.size() - 1);
        assertEquals("0110758", standing.getString("trainGroupId"));
        assertEquals("新闸路", standing.getString("beginStationName"));
        assertEquals("新闸路", standing.getString("endStationName"));
    }

    @Test
    public void noTrainRunsBeforeTheFirstTrain() {
        TripOperations.clockMillis = java.sql.Timestamp.valueOf("2024-05-06 05:00:00").getTime();
        JSONObject model = call(LineOperations.TRAINS_BY_LINE, "[{\"lineNo\":\"1\"}]").getJSONObject("trainRunTimeModel");
        assertEquals(0, model.getJSONArray("downTrainData").size());
        assertEquals(0, model.getJSONArray("upTrainData").size());
    }

    @Test
    public void aRunningTrainHasItsCarriages() {
        JSONObject detail = call(LineOperations.TRAIN_DETAIL, "[{\"trainGroupId\":\"0110758\"}]");
        assertEquals("9999", detail.getString("errCode"));
        JSONArray cars = detail.getJSONArray("trainModelList");
        assertEquals(8, cars.size());
        assertEquals("1", cars.getJSONObject(0).getString("carNo"));
        assertTrue(cars.getJSONObject(0).getString("congestion").matches("空闲|舒适|较拥挤|拥挤"));
        // Finished, not yet left, off the timetable, malformed.
        assertFailure(call(LineOperations.TRAIN_DETAIL, "[{\"trainGroupId\":\"0110750\"}]"));
        assertFailure(call(LineOperations.TRAIN_DETAIL, "[{\"trainGroupId\":\"0110802\"}]"));
        assertFailure(call(LineOperations.TRAIN_DETAIL, "[{\"trainGroupId\":\"0110759\"}]"));
        assertFailure(call(LineOperations.TRAIN_DETAIL, "[{\"trainGroupId\":\"01\"}]"));
    }

    @Test
    public void crowdingIsOfTheNextTrainComingToTheStation() {
        JSONArray data = call(LineOperations.TRAIN_FREE, "[{\"stationId\":\"人民广场\"}]").getJSONArray("data");
        assertEquals(3, data.size());
        JSONObject line1 = data.getJSONObject(0);
        assertEquals("1", line1.getString("lineNo"));
        assertEquals("0112", line1.getString("stationNo"));
        JSONArray down = line1.getJSONArray("downDirectionData");
        assertEquals(8, down.size());
        // 07:54 left 人民广场 at 07:58:30; 07:58 stands there from 08:02 to 08:02:30.
        assertEquals("0110758-1", down.getJSONObject(0).getString("trainCarriageId"));
        assertTrue(down.getJSONObject(0).getString("congestionColor").startsWith("#"));
        assertEquals(7, data.getJSONObject(2).getJSONArray("upDirectionData").size());
        assertFailure(call(LineOperations.TRAIN_FREE, "[{\"stationId\":\"No Such Station\"}]"));
    }

    @Test
    public void noTrainComesAfterTheLastTrain() {
        TripOperations.clockMillis = java.sql.Timestamp.valueOf("2024-05-06 23:50:00").getTime();
        JSONObject line1 = call(LineOperations.TRAIN_FREE, "[{\"stationId\":\"0112\"}]").getJSONArray("data").getJSONObject(0);
        assertEquals(0, line1.getJSONArray("downDirectionData").size());
    }

    @Test
    public void theStrongestBeaconOfARunningTrainNamesTrainAndCarriage() {
        // major 11: line 1 down; minor 4783: left at minute 478 (07:58), carriage 3. The first
        // device names a train that is not running and is passed over.
        JSONObject answer = call(LineOperations.POSITION, "[{\"deviceList\":["
                + "{\"deviceCode\":\"FDA50693-A4E2-4FB1-AFCF-C6EB07647825|11|4503\",\"RSS\":\"-50\"},"
                + "{\"deviceCode\":\"FDA50693-A4E2-4FB1-AFCF-C6EB07647825|11|4783\",\"RSS\":\"-60\"}]}]");
        assertEquals("9999", answer.getString("errCode"));
        assertEquals("0110758", answer.getJSONObject("safeMetroRsp").getString("trainGroupId"));
        assertEquals("3", answer.getJSONObject("safeMetroRsp").getString("trainCarriageId"));
        assertFailure(call(LineOperations.POSITION, "[{\"deviceList\":[{\"deviceCode\":\"x|11|4789\"}]}]"));
        assertFailure(call(LineOperations.POSITION, "[{\"deviceList\":[]}]"));
    }

    // ------------------------------------------------------------------ stations

    @Test
    public void doorSidePictureAndPlatformElementsAreThoseOfTheStation() {
        JSONObject open = call(LineOperations.OPEN_DIRECTION, "[{\"stNo\":\"0112\",\"direction\":\"up\"}]");
        assertEquals("left", open.getJSONObject("data").getString("type"));
        assertNull(call(LineOperations.OPEN_DIRECTION, "[{\"stNo\":\"0113\",\"direction\":\"up\"}]").getJSONObject("data"));

        assertEquals(1, call(LineOperations.STATION_URL, "[{\"stNo\":\"0112\"}]").getJSONArray("result").size());
        assertEquals(0, call(LineOperations.STATION_URL, "[{\"stNo\":\"\"}]").getJSONArray("result").size());

        JSONArray elements = call(LineOperations.PLATFORM_ELEMENTS, "[{\"stationId\":\"人民广场\"}]").getJSONArray("data");
        assertEquals(3, elements.size());
        assertEquals(3, elements.getJSONObject(0).getIntValue("stationofficelocation"));
        assertEquals(0, call(LineOperations.PLATFORM_ELEMENTS, "[{\"stationId\":\"0113\"}]").getJSONArray("data").size());
        assertFailure(call(LineOperations.PLATFORM_ELEMENTS, "[{\"stationId\":\"No Such Station\"}]"));
    }
}
