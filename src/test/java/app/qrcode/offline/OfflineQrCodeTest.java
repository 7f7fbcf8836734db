/*
 * Each test builds a rule with rule(), passes it to the generator picked by the criterion type,
 * and takes the returned string apart at fixed offsets. makeKeys runs once before all tests and
 * fills the static key fields. The hex forms of the keys go into the rule's secret JSON, and the
 * public key object is kept for verifies. Both sides use USER_ID as the SM2 signer ID, which
 * enters the digest, so a mismatch would make verification return false.
 */
package app.qrcode.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import app.auth.CertRule;
import app.auth.QrcodeInfo;

import com.google.gson.Gson;
import com.torderix.sdk.core.util.CrcUtils;
import com.torderix.sdk.core.util.HexUtils;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Offline ride codes made from a cert rule: layout, SM2 signature, CRC, output format, and the
 * rule checks that stop a code from being made.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineQrCodeTest {

    private static final String CERT_INFO = "A1B2C3D4E5F6";
    private static final String USER_ID = "1234";
    private static ECDomainParameters domain;
    private static ECPublicKeyParameters publicKey;
    /**
     * Unpadded lower-case hex from BigInteger.toString(16), so it can be shorter than 64 digits.
     */
    private static String privateHex;
    private static String publicHex;

    @BeforeClass
    public static void makeKeys() {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(domain, new SecureRandom()));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        publicKey = (ECPublicKeyParameters) pair.getPublic();
        privateHex = ((ECPrivateKeyParameters) pair.getPrivate()).getD().toString(16);
        publicHex = HexUtils.bytesToHex(publicKey.getQ().getEncoded(false));
    }

    private static String time(long offsetMillis) {
        // Gives local time shifted by offsetMillis, in the default time zone and formatted
        // yyyyMMddHHmmss. For example, 3600_000 gives an hour ahead and -60_000 a minute past,
        // which is how tests make a live or an expired auth_expire_time.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private static CertRule rule(String criterionType, String format, String secret, String authExpire) {
        return rule(criterionType, format, secret, authExpire, "SM2");
    }

    private static CertRule rule(String criterionType, String format, String secret, String authExpire, String signAlgorithms) {
        Map<String, Object> json = new HashMap<>();
        json.put("criterion_type", criterionType);
        json.put("criterion_version", "01");
        json.put("sign_algorithms", signAlgorithms);
        json.put("cert_info", CERT_INFO);
        json.put("cert_no", "0001");
        json.put("qrcode_format", format);
        json.put("user_secret", secret);
        json.put("auth_expire_time", authExpire);
        json.put("expires_in", 60);
        // The map goes through Gson to JSON and back, so its keys must match the names CertRule
        // reads. expires_in 60 is the value createQrcodeInfo is later expected to copy.
        return new Gson().fromJson(new Gson().toJson(json), CertRule.class);
    }

    private static String sm2Secret() {
        // Holds all three entries an SM2 rule needs; one rejection case drops the last two and
        // expects null.
        return "{\"private_secret\":\"" + privateHex + "\",\"public_secret\":\"" + publicHex
                + "\",\"sm2_userid\":\"" + USER_ID + "\"}";
    }

    /**
     * Verifies with SM2 over SM3, a 64-byte plain r||s signature and USER_ID as the signer ID. The
     * input is the UTF-8 text of the hex prefix, not the bytes that hex spells.
     */
    private static boolean verifies(String signedText, String signatureHex) {
        SM2Signer verifier = new SM2Signer(PlainDSAEncoding.INSTANCE, new SM3Digest());
        verifier.init(false, new ParametersWithID(publicKey, USER_ID.getBytes(StandardCharsets.UTF_8)));
        byte[] data = signedText.getBytes(StandardCharsets.UTF_8);
        verifier.update(data, 0, data.length);
        return verifier.verifySignature(HexUtils.hexToBytes(signatureHex));
    }

    @Test
    public void signedCodeCarriesTheRuleAndAValidSm2Signature() {
        String code = QrCodeGenerator.getInstance("01")
                .generate(USER_ID, "3100", rule("01", "03", sm2Secret(), time(3600_000)));

        assertNotNull(code);
        // version "01", cert info, 4-byte issue time, "15", 64-byte signature
        assertEquals(2 + CERT_INFO.length() + 8 + 2 + 128, code.length());
        // With a 12-character CERT_INFO the code is 152 characters: 0-21 are signed (2 + 12 + 8),
        // 22-23 hold "15", then come 128 signature digits, so dropping the last 130 leaves exactly
        // the signed text.
        String signed = code.substring(0, code.length() - 130);
        assertTrue(signed.startsWith("01" + CERT_INFO));
        assertEquals("15", code.substring(signed.length(), signed.length() + 2));
        // The issue time is Unix seconds in the last 8 hex digits of the signed part; 5 seconds
        // covers the gap between generating and checking.
        long issued = Long.parseLong(signed.substring(signed.length() - 8), 16);
        assertTrue(Math.abs(issued - System.currentTimeMillis() / 1000) < 5);
        assertTrue(verifies(signed, code.substring(code.length() - 128)));
    }

    @Test
    public void formatOtherThan03IsBase64OfTheHexBytes() {
        // The two rules differ only in qrcode_format. SM2 signatures are randomized and each call
        // signs afresh, so the codes are compared by length and prefix, not in full.
        CertRule hexRule = rule("01", "03", sm2Secret(), time(3600_000));
        CertRule base64Rule = rule("01", "02", sm2Secret(), time(3600_000));
        String base64 = QrCodeGenerator.getInstance("01").generate(USER_ID, "3100", base64Rule);
        String hex = HexUtils.bytesToHex(Base64.decode(base64, Base64.NO_WRAP));

        assertEquals(QrCodeGenerator.getInstance("01").generate(USER_ID, "3100", hexRule).length(), hex.length());
        assertTrue(hex.startsWith("01" + CERT_INFO));
    }

    @Test
    public void crcCodeEndsWithTheCrcOfEverythingBeforeIt() {
        String code = QrCodeGenerator.getInstance("04")
                .generate("0A", "3100", rule("04", "03", sm2Secret(), time(3600_000)));

        assertNotNull(code);
        // The checksum is recomputed over the bytes the rest of the code spells and written as 4
        // upper-case hex digits, so only that exact form matches.
        String body = code.substring(0, code.length() - 4);
        String crc = String.format("%04X", CrcUtils.calculate(HexUtils.hexToBytes(body)));
        assertEquals(crc, code.substring(code.length() - 4));
        assertTrue(body.startsWith("0A" + CERT_INFO));
    }

    @Test
    public void noCodeForAnExpiredRuleABadSecretOrAnUnknownType() {
        // Each case returns null rather than throwing: an expiry a minute past, a secret that is
        // not JSON, an SM2 secret with only the private key, a type "99" whose generator object
        // exists but produces nothing, and no rule at all.
        assertNull(QrCodeGenerator.getInstance("01").generate(USER_ID, "3100", rule("01", "03", sm2Secret(), time(-60_000))));
        assertNull(QrCodeGenerator.getInstance("01").generate(USER_ID, "3100", rule("01", "03", "not json", time(3600_000))));
        assertNull(QrCodeGenerator.getInstance("01").generate(USER_ID, "3100", rule("01", "03", "{\"private_secret\":\"" + privateHex + "\"}", time(3600_000))));
        assertNull(QrCodeGenerator.getInstance("99").generate(USER_ID, "3100", rule("99", "03", sm2Secret(), time(3600_000))));
        assertNull(QrCodeGenerator.getInstance("01").generate(USER_ID, "3100", null));
    }

    @Test
    public void rsa2RuleSignsWithItsPrivateKeyAlone() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String privateKey = Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
        // getEncoded gives the private key in PKCS#8, stored as Base64 without line breaks as the
        // secret's only entry. No public key is kept, so only the prefix is checked, not the
        // signature.
        CertRule rsaRule = rule("01", "03", "{\"private_secret\":\"" + privateKey + "\"}", time(3600_000), "RSA2");

        String code = QrCodeGenerator.getInstance("01").generate(USER_ID, "3100", rsaRule);

        assertNotNull(code);
        assertTrue(code.startsWith("01" + CERT_INFO));
    }

    @Test
    public void createQrcodeInfoWrapsTheCodeWithTheRulesFormat() {
        QrcodeInfo info = QrCodeGenerator.getInstance("01")
                .createQrcodeInfo(USER_ID, "3100", rule("01", "03", sm2Secret(), time(3600_000)));

        assertNotNull(info);
        assertEquals("03", info.getQrcodeFormat());
        assertEquals(60, info.getExpiresIn());
        assertTrue(info.getQrcodeData().startsWith("01" + CERT_INFO));
    }
}
