package standin.metroserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

/**
 * J20 on the server side: the discounts at a station, nearest first from the position the screen
 * looks from, and exchanging one once, signed in.
 */
public class DiscountOperationsTest {

    private static final String LOGIN = "com.bangdao.metro.travel.user.login.post";

    private MetroServer server;

    @Before
    public void setUp() {
        MetroServer.reset();
        server = MetroServer.get();
    }

    private JSONObject call(String operationType, String request) {
        return JSON.parseObject(server.handle(operationType, request));
    }

    @Test
    public void theStationsDiscountsComeNearestFirst() {
        // From a point beside shop S2, S2 is nearer than S1.
        JSONArray list = call(DiscountOperations.DISCOUNTS,
                "[{\"stationId\":\"人民广场\",\"lineId\":\"121.4789\",\"itemId\":\"31.2349\",\"tradeType\":\"3\"}]")
                .getJSONArray("discountList");
        assertEquals(2, list.size());
        assertEquals("D2", list.getJSONObject(0).getString("itemId"));
        assertEquals("D1", list.getJSONObject(1).getString("itemId"));
        assertEquals(null, list.getJSONObject(0).getString("stNo"));
        // Without a position the order of the state stays and no distance is given.
        JSONArray plain = call(DiscountOperations.DISCOUNTS, "[{\"stationId\":\"0112\"}]").getJSONArray("discountList");
        assertEquals("D1", plain.getJSONObject(0).getString("itemId"));
        assertEquals(null, plain.getJSONObject(0).getString("distance"));
        assertNotEquals("9999", call(DiscountOperations.DISCOUNTS, "[{\"stationId\":\"No Such Station\"}]").getString("errCode"));
    }

    @Test
    public void aDiscountIsExchangedOnceAndOnlySignedIn() {
        String d1 = "[{\"itemId\":\"D1\",\"shopId\":\"S1\"}]";
        assertEquals(UserOperations.NOT_SIGNED_IN, call(DiscountOperations.EXCHANGE, d1).getString("errCode"));
        assertEquals("9999", call(LOGIN, "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]").getString("errCode"));
        assertEquals("9999", call(DiscountOperations.EXCHANGE, d1).getString("errCode"));
        assertEquals(DiscountOperations.ALREADY_EXCHANGED, call(DiscountOperations.EXCHANGE, d1).getString("errCode"));
        assertEquals(MetroServer.NOT_FOUND, call(DiscountOperations.EXCHANGE, "[{\"itemId\":\"D1\",\"shopId\":\"S2\"}]").getString("errCode"));
    }
}
