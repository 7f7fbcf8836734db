/*
 * Tests ParamValidator's singleton. checkPageParams answers "<key> is null" for the first key that
 * is missing or empty, "Params is null" for an empty map, and null when every key is present.
 * buildRequest copies the map into a TravelRequest that signs with RSA2.
 */
package params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.access.TravelRequest;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters of the gateway SDK: the first missing key is reported, in list order.
 */
public class ParamValidatorTest {

    /**
     * A fresh map with every key checkPageParams needs, built anew on each call so a test can
     * change it freely.
     */
    private static Map<String, String> full() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "a");
        params.put("apiKey", "k");
        params.put("pubilckey", "p");
        params.put("url", "http://127.0.0.1");
        params.put("userId", "u");
        params.put("cardId", "c");
        params.put("serviceScope", "s");
        params.put("pageType", "t");
        params.put("cityId", "3100");
        return params;
    }

    @Test
    public void firstMissingKeyIsReported() {
        Map<String, String> params = full();
        params.remove("userId");
        params.put("apiKey", "");
        // userId is missing and apiKey is empty, yet apiKey is reported: an empty value counts as
        // missing, and apiKey is checked before userId.
        assertEquals("apiKey is null", ParamValidator.getInstance().checkPageParams(params));
        assertEquals("Params is null", ParamValidator.getInstance().checkPageParams(new HashMap<>()));
        assertNull(ParamValidator.getInstance().checkPageParams(full()));
    }

    @Test
    public void builtRequestTakesTheParamsAndRsa2() {
        TravelRequest request = ParamValidator.getInstance().buildRequest(full());
        assertEquals("p", request.getPublicKey());
        assertEquals("RSA2", request.getSignType());
        // The path is the url followed by "/travel/" and the given name.
        assertEquals("http://127.0.0.1/travel/qrcode", request.buildTravelPath("qrcode"));
        // userId then cardId, joined with nothing between: "u" + "c".
        assertEquals("uc", request.concatIds());
    }
}
