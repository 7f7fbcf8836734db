/*
 * Checks pieces of the unicom SDK without a server. It covers validating and building a
 * TravelRequest from the host's parameter map, joining queries onto page urls, and the JSON
 * messages a JsBridgeResponder sends. The last test checks the bridge call that encrypts and signs
 * a random value. It generates its own RSA key pairs and verifies the answer with standard JDK
 * ciphers, checking the format end to end.
 */
package com.torderix.unicomsdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import abc.request.TravelRequestFactory;
import app.access.AccessCredentials;
import app.access.TravelRequest;

import android.util.Base64;

import com.torderix.go.go.helper.ParamChecker;
import com.torderix.unicomsdk.jsbridge.api.YXSDKApi;
import com.torderix.unicomsdk.jsbridge.response.JsBridgeResponder;
import com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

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
        // With serviceScope absent, validate returns a message naming that key. Once all keys are
        // present it returns an empty string.
        assertEquals("serviceScope为空", TravelRequestFactory.getInstance().validate(params));
        params.put("serviceScope", "s");
        assertEquals("", TravelRequestFactory.getInstance().validate(params));
        TravelRequest request = TravelRequestFactory.getInstance().buildRequest(params);
        // The public key comes from the pubilckey entry.
        assertEquals("pk", request.getPublicKey());
        assertTrue(request.isComplete());
        // the url's scheme, host and port are moved onto the setting unicom.baseUrl (this machine)
        assertEquals("http://localhost:18627/travel/qrcode/get", request.buildTravelPath("qrcode/get"));
    }

    @Test
    public void debugQueryGoesAfterTheHashRoute() {
        // The query goes after the hash route unchanged. In a url that already has a query, its
        // "?" becomes "&".
        assertEquals("http://h/api_h5/unicom/#/travelList?debug=1",
                ParamChecker.appendQuery("http://h/api_h5/unicom/#/travelList", "?debug=1"));
        assertEquals("http://h/p?a=1&debug=1", ParamChecker.appendQuery("http://h/p?a=1", "?debug=1"));
        assertTrue(ParamChecker.isNullOrEmpty(new JSONObject()));
    }

    @Test
    public void bridgeAnswersCarryTheCallbackId() throws Exception {
        final List<JSONObject> sent = new ArrayList<>();
        // The sink receives every message. success, respond and complete each send one message, in
        // call order, each carrying callback id cb7.
        JsBridgeResponder responder = new JsBridgeResponder("cb7", (id, response) -> sent.add(response));
        Map<String, String> data = new HashMap<>();
        data.put("status", "1");
        responder.success(data);
        responder.respond("BWT_CASHIER_2000", "参数为空");
        responder.complete();
        assertEquals("cb7", sent.get(0).getString("callbackId"));
        assertEquals("1", sent.get(0).getJSONObject("data").getString("status"));
        assertEquals("error", sent.get(1).getString("status"));
        assertEquals("BWT_CASHIER_2000", sent.get(1).getString("code"));
        assertEquals("complete", sent.get(2).getString("status"));
    }

    @Test
    public void platformKeySignAnswersTheEncryptedRandomItSigned() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        // The session key pair signs and the platform key pair encrypts. The session private key
        // goes into the credentials and the platform public key into the request.
        KeyPair session = generator.generateKeyPair();
        KeyPair platform = generator.generateKeyPair();
        AccessCredentials credentials = new AccessCredentials();
        credentials.setAccessPrivateSecret(Base64.encodeToString(session.getPrivate().getEncoded(), Base64.NO_WRAP));
        TravelRequest request = new TravelRequest();
        request.setPublicKey(Base64.encodeToString(platform.getPublic().getEncoded(), Base64.NO_WRAP));
        request.prepareGatewayRequest(credentials);
        // The bridge call reads the request statically, so it is set just for the call and cleared
        // right after.
        BwtYXHybirdActivity.setTravelRequest(request);
        final List<JSONObject> sent = new ArrayList<>();
        JSONObject param = new JSONObject().put("bodyStr", "{}").put("timestamp", "t").put("nonce", "n")
                .put("random", "r1").put("version", "0200").put("sequence", "s").put("SignType", "RSA2");
        YXSDKApi.cgyxSignWithPlatFormPublicKey(null, null, param, new JsBridgeResponder("cb8", (id, response) -> sent.add(response)));
        BwtYXHybirdActivity.setTravelRequest(null);

        JSONObject data = sent.get(0).getJSONObject("data");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, platform.getPrivate());
        // The returned random must be r1 encrypted with the platform public key under PKCS#1
        // padding.
        assertEquals("r1", new String(cipher.doFinal(Base64.decode(data.getString("random"), Base64.NO_WRAP)), UTF_8));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(session.getPublic());
        // The signature must verify with the session public key. It covers appid, message (the
        // bodyStr), nonce, the encrypted random, sequence, timestamp and version, in alphabetical
        // key order joined by "&".
        verifier.update(("appid=" + request.getGatewayRequest().getAppId() + "&message={}&nonce=n&random="
                + data.getString("random") + "&sequence=s&timestamp=t&version=0200").getBytes(UTF_8));
        assertTrue(verifier.verify(Base64.decode(data.getString("signature"), Base64.NO_WRAP)));
    }
}
