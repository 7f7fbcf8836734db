/*
 * Holds the parts of a CRC-checked offline code. The generator fills the fields and calls the
 * build methods in turn, and encode joins only crcData and crc.
 */
package app.qrcode.offline;

import com.torderix.sdk.core.util.HexUtils;

import java.util.Date;

/**
 * Code with a CRC: prefix (format, certificate info, 4-byte issue time), 1-byte length of the
 * signature, the signature, then the 2-byte CRC over all of that.
 */
class CrcQrInfo extends QrInfo {

    String prefix;
    String certInfo;
    Date createTime;
    String signature;
    String crcSource;
    String crcData;
    String crc;

    /**
     * Builds the prefix for the format and returns it; the prefix is what is signed.
     */
    String buildSignedSource(String format) {
        // A null format adds nothing; the prefix is also kept in its field for the later steps.
        prefix = (format == null ? "" : format) + certInfo + toHexPaddedLong(toEpochTime(createTime), 4);
        return prefix;
    }

    /**
     * Length of the signature in bytes, one byte.
     */
    String buildLength() {
        // The signature hex is decoded only to count its bytes: a 64-byte signature yields 64,
        // written as one byte.
        return toHexPadded(HexUtils.hexToBytes(signature).length, 1);
    }

    /**
     * The hex the CRC is computed over.
     */
    String buildCrcData() {
        // Upper-casing makes the CRC input the same whatever case the parts were built in.
        return crcSource.toUpperCase();
    }

    @Override
    public String encode() {
        return crcData + crc;
    }
}
