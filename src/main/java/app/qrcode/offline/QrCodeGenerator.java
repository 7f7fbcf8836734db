/*
 * Shared machinery for the offline ride-code formats. A static table maps each criterion type to
 * one generator instance that all callers share. createQrcodeInfo wraps whatever a subclass's
 * generate returns with the rule's format and expiry. Subclasses build their code text with the
 * helpers here: sign for SM2 or RSA signatures, plus formatCrc, formatTime, buildSeed, toBytes and
 * randomHex.
 */
package app.qrcode.offline;

import app.auth.CertRule;
import app.auth.QrcodeInfo;

import com.torderix.sdk.core.util.HexUtils;
import com.torderix.sdk.core.util.LogUtils;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the offline code generators. getInstance picks the generator for a rule's
 * criterion_type; generate builds the code text from the two request values and the rule, or
 * gives null when the rule cannot make a code.
 * <p>
 * The criterion types of this build: "01" signed code, "02" code with nonce and user data,
 * "03" code signed over a digest, "04" code with CRC, "05" code with MACs, "06" certificate code
 * with a stored index, "07" the same with the keys read by QrSecretParser (SM2 only). Any other
 * type gets the empty generator.
 * <p>
 * Signatures are upper-case hex. "SM2" signs with SM3withSM2 (GM/T 0003) and gives r||s, 64 bytes;
 * the private key is hex, the signer id is the UTF-8 user id, "1234567812345678" when empty.
 * "RSA2" signs with SHA256withRSA, "RSA" with SHA1withRSA, private key Base64 PKCS#8.
 */
public abstract class QrCodeGenerator implements QrCodeProvider {

    private static final String DEFAULT_SM2_ID = "1234567812345678";
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Filled once in the static block and only read after that.
     */
    private static final Map<String, QrCodeGenerator> GENERATORS = new HashMap<>();

    static {
        GENERATORS.put("01", new OfflineQrCodeGenerator());
        GENERATORS.put("02", new NonceQrCodeGenerator());
        GENERATORS.put("03", new CertQrCodeGenerator());
        GENERATORS.put("04", new CrcQrCodeGenerator());
        GENERATORS.put("05", new MacQrCodeGenerator());
        GENERATORS.put("06", new VersionedQrCodeGenerator());
        GENERATORS.put("07", new ParsedQrCodeGenerator());
    }

    public static QrCodeGenerator getInstance(String criterionType) {
        QrCodeGenerator generator = GENERATORS.get(criterionType);
        // Unknown or null types get the empty generator, so getInstance never returns null.
        return generator != null ? generator : EmptyQrCodeGenerator.getInstance();
    }

    protected abstract String generate(String first, String second, CertRule certRule);

    /**
     * The code of the rule as a QrcodeInfo (data, output format, expiry and creation time), or
     * null when no code could be made.
     */
    @Override
    public QrcodeInfo createQrcodeInfo(String format, String data, CertRule authRule) {
        // format and data reach generate as first and second; a null code stops here, before
        // authRule is read.
        String code = generate(format, data, authRule);
        if (code == null) {
            return null;
        }
        QrcodeInfo info = new QrcodeInfo();
        info.setQrcodeData(code);
        info.setQrcodeFormat(authRule.getQrcodeFormat());
        info.setExpiresIn(authRule.getExpiresIn());
        // The creation time is the current local time, in the same yyyyMMddHHmmss form that
        // AuthStore parses.
        info.setCreateTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        return info;
    }

    /**
     * Signs the text (the UTF-8 bytes of the hex text as given) and gives the signature as hex;
     * null for an unknown method or a key that cannot be used.
     */
    protected String sign(String signMethod, String userId, String source, String publicKey, String privateKey) {
        // Null text or a missing private key gives null before any key is parsed.
        if (source == null || privateKey == null || privateKey.isEmpty()) {
            return null;
        }
        // The hex text is not decoded: source "0A" signs the two bytes 0x30 and 0x41.
        byte[] data = source.getBytes(StandardCharsets.UTF_8);
        try {
            if ("SM2".equals(signMethod)) {
                return signSm2(userId, data, privateKey);
            }
            if ("RSA2".equals(signMethod) || "RSA".equals(signMethod)) {
                // The key is Base64 without line breaks, decoded to PKCS#8; a bad key fails in
                // decode or generatePrivate and is caught below.
                PrivateKey key = KeyFactory.getInstance("RSA")
                        .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
                Signature signature = Signature.getInstance("RSA2".equals(signMethod) ? "SHA256withRSA" : "SHA1withRSA");
                signature.initSign(key);
                signature.update(data);
                return HexUtils.bytesToHex(signature.sign());
            }
        } catch (GeneralSecurityException | CryptoException | IllegalArgumentException e) {
            LogUtils.debug("-->sign failed: " + e.getMessage());
            return null;
        }
        // Any other method, including null, ends here.
        LogUtils.debug("-->unsupported sign method: " + signMethod);
        return null;
    }

    private static String signSm2(String userId, byte[] data, String privateKeyHex) throws CryptoException {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        // The hex key becomes the private scalar on the sm2p256v1 curve.
        ECPrivateKeyParameters key = new ECPrivateKeyParameters(new BigInteger(privateKeyHex, 16), domain);
        byte[] id = (userId == null || userId.isEmpty() ? DEFAULT_SM2_ID : userId).getBytes(StandardCharsets.UTF_8);
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE, new SM3Digest());
        // The shared random supplies a fresh nonce for each signature, so signing the same data
        // twice gives different results.
        signer.init(true, new ParametersWithID(new ParametersWithRandom(key, RANDOM), id));
        signer.update(data, 0, data.length);
        return HexUtils.bytesToHex(signer.generateSignature());
    }

    /**
     * The CRC as upper-case hex, left-padded with zeros to width digits.
     */
    protected String formatCrc(int crc, int width) {
        // Example: crc 0x1A2 with width 4 gives "01A2"; a longer hex is never cut, and a negative
        // crc prints as eight digits.
        String hex = Integer.toHexString(crc).toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }

    /**
     * Seconds since 1970 as 8 upper-case hex digits.
     */
    protected String formatTime(Date date) {
        // Seconds are truncated: 1000 s after the epoch gives "000003E8".
        return String.format(Locale.ROOT, "%08X", date.getTime() / 1000);
    }

    /**
     * The MAC seed: the two parts joined.
     */
    protected String buildSeed(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /**
     * The UTF-8 bytes of the text, as hex.
     */
    protected String toBytes(String text) {
        // Example: "A" gives "41", and null gives an empty string.
        return text == null ? "" : HexUtils.bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * length random upper-case hex digits.
     */
    protected String randomHex(int length) {
        // Takes half as many bytes as digits, rounded up: length 5 draws 3 bytes, which make 6
        // digits, then cut to 5.
        byte[] bytes = new byte[(length + 1) / 2];
        RANDOM.nextBytes(bytes);
        return HexUtils.bytesToHex(bytes).substring(0, length);
    }
}
