/*
 * Signed offline code: encode joins version, certInfo and userBlock (the signed part), then the
 * "15" marker and the signature. The fields are set from outside, and userBlock must be filled,
 * for example from buildUserBlock, before encode is called.
 */
package app.qrcode.offline;

import java.util.Date;

/**
 * Signed offline code: version, certificate info and the user block (the 4-byte issue time),
 * then "15" and the signature over everything before it.
 */
class SignedQrInfo extends QrInfo {

    String version;
    String certInfo;
    Date signTime;
    String userBlock;
    String signature;

    String buildUserBlock() {
        // The issue time in whole seconds, as at least eight hex digits (four bytes); signTime
        // must be set first.
        return toHexPaddedLong(toEpochTime(signTime), 4);
    }

    /**
     * The text that is signed.
     */
    String buildSignedData() {
        return version + certInfo + userBlock;
    }

    @Override
    public String encode() {
        return buildSignedData() + "15" + signature;
    }
}
