/*
 * Checks SignatureBuilder's gateway headers by rebuilding the signed text from them and verifying
 * the signature with the public half of a key pair made fresh for each test. The text lists its
 * fields alphabetically as key=value pairs joined by "&". Signed headers leave random out
 * entirely, while plain headers always include it as an empty value. The fields are taken from the
 * returned headers, so the checks hold whatever nonce, sequence and timestamp the builder picks.
 */
package abc.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import app.access.AccessCredentials;
import app.access.TravelRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Map;

/**
 * Signed gateway requests: the headers carry everything the server needs to rebuild the signed
 * text, and the signature is SHA256withRSA over it with the session's private key.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureBuilderTest {

    private KeyPair keys;
    private TravelRequest request;

    @Before
    public void setUp() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024 bits keeps key generation quick. The builder reads the keys only through the
        // credentials below.
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        AccessCredentials credentials = new AccessCredentials();
        // The private key's encoding is PKCS#8 and the public key's is X.509, each Base64 with
        // NO_WRAP so the text has no line breaks.
        credentials.setAccessPrivateSecret(Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.NO_WRAP));
        credentials.setAccessPublicSecret(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        request = new TravelRequest();
        request.setAppId("app-1");
        // Called after the credentials and app id are set, so the request carries both when
        // headers are built.
        request.prepareGatewayRequest(credentials);
    }

    /**
     * Verifies SHA256withRSA over the UTF-8 bytes of text. Any difference from the builder's text,
     * even in key order or an absent "&random=", makes it return false.
     */
    private boolean verifies(String text, String signature) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(text.getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.decode(signature, Base64.NO_WRAP));
    }

    @Test
    public void signedHeadersVerifyOverTheSortedSourceWithoutRandom() throws Exception {
        Map<String, String> headers = SignatureBuilder.getInstance().buildSignedHeaders("{\"a\":1}", null, request);

        assertFalse(headers.containsKey("random"));
        assertEquals("RSA2", headers.get("signtype"));
        assertEquals("0200", headers.get("version"));
        // The header is named "appId", but the signed text uses "appid". The message is the raw
        // JSON, unescaped, and no random field appears between nonce and sequence.
        String source = "appid=" + headers.get("appId") + "&message={\"a\":1}&nonce=" + headers.get("nonce")
                + "&sequence=" + headers.get("sequence") + "&timestamp=" + headers.get("timestamp") + "&version=0200";
        assertTrue(verifies(source, headers.get("signature")));
    }

    @Test
    public void plainHeadersAlwaysSignAnEmptyRandom() throws Exception {
        // A null first argument and an empty message give "message=" with nothing after it. random
        // is present as "", and sorts between nonce and sequence.
        Map<String, String> headers = SignatureBuilder.getInstance().buildPlainHeaders(null, "", request);

        assertEquals("", headers.get("random"));
        String source = "appid=" + headers.get("appId") + "&message=&nonce=" + headers.get("nonce")
                + "&random=&sequence=" + headers.get("sequence") + "&timestamp=" + headers.get("timestamp") + "&version=0200";
        assertTrue(verifies(source, headers.get("signature")));
    }

    @Test
    public void eachRequestGetsItsOwnNonceAndSequence() {
        // Two builds from identical input must still get different nonce and sequence values.
        Map<String, String> first = SignatureBuilder.getInstance().buildSignedHeaders("x", null, request);
        Map<String, String> second = SignatureBuilder.getInstance().buildSignedHeaders("x", null, request);

        assertNotEquals(first.get("nonce"), second.get("nonce"));
        assertNotEquals(first.get("sequence"), second.get("sequence"));
    }
}
