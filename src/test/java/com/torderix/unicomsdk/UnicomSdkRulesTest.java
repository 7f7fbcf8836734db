/*
 * Checks pieces of the Chongqing SDK without a server. The request factory's key validation and
 * request building are tested, along with ParamChecker's query appending and empty check.
 * JsBridgeResponder's answers are checked as JSON objects captured from its sender.
 */
package com.torderix.unicomsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import abc.request.TravelRequestFactory;
import app.access.TravelRequest;

import com.torderix.go.go.helper.ParamChecker;
import com.torderix.unicomsdk.jsbridge.response.JsBridgeResponder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chongqing (unicom) SDK: request building and its required keys, page query, and bridge answers.
 */
@RunWith(RobolectricTestRunner.class)
public class UnicomSdkRulesTest {

    @Test
    public void requestIsBuiltFromTheHostKeys() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "a");
        params.put("apiKey", "k");
        params.put("pubilckey", "pk");
        params.put("url", "http://localhost:1");
        params.put("userId", "u");
        params.put("cardId", "c");
        // validate returns a message naming the first missing key, here serviceScope. It returns
        // an empty string once every required key is present.
        assertEquals("serviceScope为空", TravelRequestFactory.getInstance().validate(params));
        params.put("serviceScope", "s");
        assertEquals("", TravelRequestFactory.getInstance().validate(params));
        TravelRequest request = TravelRequestFactory.getInstance().buildRequest(params);
        // The public key is taken from the "pubilckey" entry.
        assertEquals("pk", request.getPublicKey());
        assertTrue(request.isComplete());
        // the url's scheme, host and port are moved onto the setting unicom.baseUrl (this machine)
        assertEquals("http://localhost:18627/travel/qrcode/get", request.buildTravelPath("qrcode/get"));
    }

    @Test
    public void debugQueryGoesAfterTheHashRoute() {
        // The query goes at the end of the hash route, so the page's router sees it.
        assertEquals("http://h/api_h5/unicom/#/travelList?debug=1",
                ParamChecker.appendQuery("http://h/api_h5/unicom/#/travelList", "?debug=1"));
        // Where the URL already has a query, the leading "?" is replaced by "&".
        assertEquals("http://h/p?a=1&debug=1", ParamChecker.appendQuery("http://h/p?a=1", "?debug=1"));
        // A JSON object with no keys counts as empty.
        assertTrue(ParamChecker.isNullOrEmpty(new JSONObject()));
    }

    @Test
    public void bridgeAnswersCarryTheCallbackId() throws Exception {
        final List<JSONObject> sent = new ArrayList<>();
        // The sender receives the callback id and the response. Here it only collects responses,
        // in the order they were sent.
        JsBridgeResponder responder = new JsBridgeResponder("cb7", (id, response) -> sent.add(response));
        Map<String, String> data = new HashMap<>();
        data.put("status", "1");
        // A success answer puts the map under "data".
        responder.success(data);
        // An error answer carries "status" set to "error" and the given code.
        responder.respond("BWT_CASHIER_2000", "参数为空");
        // complete sends a third message with "status" set to "complete".
        responder.complete();
        assertEquals("cb7", sent.get(0).getString("callbackId"));
        assertEquals("1", sent.get(0).getJSONObject("data").getString("status"));
        assertEquals("error", sent.get(1).getString("status"));
        assertEquals("BWT_CASHIER_2000", sent.get(1).getString("code"));
        assertEquals("complete", sent.get(2).getString("status"));
    }
}
