/*
 * Holds the parts of a digest-signed offline code. The generator sets the inputs and stores
 * buildHeader into header. It then uses buildBody for signing and buildPrefix, and encode joins
 * the prefix, "15" and the signature.
 */
package app.qrcode.offline;

import com.torderix.sdk.core.util.HexUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

/**
 * Code signed over a digest: header (3-byte region code, 8-byte nonce, 4-byte issue time), body
 * (header plus certificate info), prefix (2-byte body length plus the body), then "15" and the
 * signature over the MD5 of the body.
 */
class EncryptedQrInfo extends QrInfo {

    String certInfo;
    String regionCode;
    String nonce;
    Date createTime;
    String header;
    String prefix;
    String signature;

    String buildHeader() {
        return regionCode + nonce + toHexPaddedLong(toEpochTime(createTime), 4);
    }

    private String body() {
        // Reads the header field rather than calling buildHeader, so header must be assigned
        // before buildBody or buildPrefix runs.
        return header + certInfo;
    }

    /**
     * MD5 of the body bytes, as hex; this is what gets signed.
     */
    String buildBody() {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return HexUtils.bytesToHex(md5.digest(HexUtils.hexToBytes(body())));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this is reached only on a
            // platform that breaks that rule.
            throw new IllegalStateException(e);
        }
    }

    String buildPrefix() {
        // Example: the 15-byte header plus a 50-byte certInfo gives a length of 65, written in two
        // bytes.
        return toHexPadded(HexUtils.hexToBytes(body()).length, 2) + body();
    }

    @Override
    public String encode() {
        return prefix + "15" + signature;
    }
}
