/*
 * Robolectric checks of the Hohhot SDK helpers: the HttpUtil request envelope, whose head holds a
 * timestamp and a sign over the body text, Util's hex conversions, SM2Utils.sign2 checked with
 * Bouncy Castle's SM2Signer, the server override in HttpManager, and the DbManager store for
 * UserKeyCheck rows. resolve calls the private HttpManager.resolve by reflection, so URL rewriting
 * is checked without a network call.
 */
package com.galvovex.metro.hs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvovex.metro.hs.common.FounderMetro;
import com.galvovex.metro.hs.db.DbManager;
import com.galvovex.metro.hs.db.DbManagerImpl;
import com.galvovex.metro.hs.db.ex.DbException;
import com.galvovex.metro.hs.http.HttpManager;
import com.galvovex.metro.hs.http.HttpUtil;
import com.galvovex.metro.hs.model.UserKeyCheck;
import com.galvovex.metro.hs.qrcode.utils.SM2Utils;
import com.galvovex.metro.hs.qrcode.utils.Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hohhot SDK: request envelope and sign, hex codec, SM2 QR signature, server setting and local key store.
 */
@RunWith(RobolectricTestRunner.class)
public class FounderMetroRulesTest {

    @Test
    public void envelopeSignsBodyWithTimestamp() {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("user_id", "u1");
        body.put("platId", "p");
        JsonObject json = JsonParser.parseString(HttpUtil.getJson(body, body)).getAsJsonObject();
        JsonObject head = json.getAsJsonObject("head");
        // The body is written as JSON in the map's insertion order, user_id before platId.
        assertEquals("{\"user_id\":\"u1\",\"platId\":\"p\"}", json.get("body").toString());
        // Signing the body text together with the head's timestamp must give the sign the envelope
        // carries.
        assertEquals(HttpUtil.sign(json.get("body").toString(), head.get("timestamp").getAsString()), head.get("sign").getAsString());
    }

    @Test
    public void hexCodecRoundTrips() {
        byte[] bytes = {0x00, 0x7F, (byte) 0x80, (byte) 0xFF};
        // getHexString writes uppercase hex, and both parsers accept lowercase and give back the
        // same four bytes, including 0x80 and 0xFF.
        assertEquals("007F80FF", Util.getHexString(bytes));
        assertArrayEquals(bytes, Util.hexToByte("007f80ff"));
        assertArrayEquals(bytes, Util.hexStringToBytes("007f80ff"));
    }

    @Test
    public void sm2SignatureVerifiesWithThePublicKey() throws Exception {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        // A fixed private key makes the test repeatable. Its leading hex digit is not zero, so
        // d.toString(16) gives the full 64 digits, which are parsed into 32 bytes for sign2.
        BigInteger d = new BigInteger("128B2FA8BD433C6C068C8D803DFF79792A519A55171B1B650C23661D15897263", 16);
        byte[] data = Util.hexStringToBytes("F00149ABCDEF");
        byte[] id = "1234567812345678".getBytes();
        byte[] sign = SM2Utils.sign2(id, Util.hexToByte(d.toString(16)), data);
        // 64 bytes are r and s at 32 bytes each, with no DER wrapping, which is why the verifier
        // uses PlainDSAEncoding.
        assertEquals(64, sign.length);
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN());
        SM2Signer verifier = new SM2Signer(new org.bouncycastle.crypto.signers.PlainDSAEncoding());
        // The public key is G times d. The same id must be used for signing and verifying, because
        // SM2 hashes the id into the digest it signs.
        verifier.init(false, new ParametersWithID(new ECPublicKeyParameters(curve.getG().multiply(d), domain), id));
        verifier.update(data, 0, data.length);
        assertTrue(verifier.verifySignature(sign));
    }

    @Test
    public void serverSettingReplacesHostAndKeepsPath() {
        // With an override, the scheme, host and port are replaced and the path is kept.
        HttpManager.setServer("http://localhost:8700");
        try {
            assertEquals("http://localhost:8700/AppExternal/base/getstation",
                    resolve("https://metro-app.example/AppExternal/base/getstation"));
        } finally {
            // Clearing the override in finally leaves the default in place for later tests even if
            // the assertion fails.
            HttpManager.setServer(null);
        }
        // With no override set, the test expects the URL to be rewritten to localhost:18624,
        // keeping the path.
        assertEquals("http://localhost:18624/a", resolve("https://metro-app.example/a"));
    }

    @Test
    public void keyStoreKeepsOneRowPerUser() throws DbException {
        // The context is set before the database manager is obtained, and the manager is then
        // taken from getInstance(null).
        FounderMetro.getInstance().setContext(RuntimeEnvironment.getApplication());
        DbManager db = DbManagerImpl.getInstance(null);
        // Emptying the table first keeps rows from earlier runs out of the counts.
        db.delete(UserKeyCheck.class);
        UserKeyCheck key = new UserKeyCheck();
        key.setUser_id("u1");
        key.setPublic_key("pub1");
        db.saveOrUpdate(key);
        key.setPublic_key("pub2");
        // Saving the same object again updates its row instead of adding one, so one row is left,
        // holding pub2.
        db.saveOrUpdate(key);
        List<UserKeyCheck> rows = db.selector(UserKeyCheck.class).where("user_id", "=", "u1").findAll();
        assertEquals(1, rows.size());
        assertEquals("pub2", rows.get(0).getPublic_key());
        // A value containing quotes matches no row, so the value is compared as a whole and not
        // read as part of the condition.
        assertEquals(0, db.selector(UserKeyCheck.class).where("user_id", "=", "x' OR '1'='1").findAll().size());
        db.delete(UserKeyCheck.class);
        // After deleting, findAll returns an empty list and not null.
        assertEquals(Arrays.asList(), db.selector(UserKeyCheck.class).findAll());
    }

    private static String resolve(String url) {
        try {
            // setAccessible lets the test call the private static method. A failed lookup or call
            // becomes an AssertionError.
            java.lang.reflect.Method m = HttpManager.class.getDeclaredMethod("resolve", String.class);
            m.setAccessible(true);
            return (String) m.invoke(null, url);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
