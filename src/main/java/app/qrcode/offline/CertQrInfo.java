/*
 * Holds the fields of a certificate-based code and lays them out as one string: certificate info,
 * index, business data, padded creation time, the literal "15" and the user signature.
 * buildSignedPart produces the same sequence without the last two parts, and that is the text a
 * generator signs.
 */
package app.qrcode.offline;

import abc.time.DateFormatter;

import com.torderix.sdk.core.util.LogUtils;

import java.util.Date;
import java.util.Locale;

class CertQrInfo extends QrInfo{

    String certInfo;

    String qrcodeIndex  = "0000";
    String bizData = "000000000000";

    Date createTime;

    String userSignature;

    //非创建 非必填
    String signedPart;

    @Override
    public String encode() {
        StringBuffer qrCode = new StringBuffer();
        qrCode.append(certInfo)
                .append(qrcodeIndex)
                .append(bizData)
                .append(toHexPaddedLong(toEpochTime(createTime), 4))
                .append("15")
                .append(userSignature);

        LogUtils.debug("qrcodeCertInfo-->" +certInfo);
        LogUtils.debug("qrcodeIndex-->" +qrcodeIndex);
        LogUtils.debug("qrcodeBizData-->" + bizData);
        LogUtils.debug("qrcodeCreateTime-->" + DateFormatter.format(createTime));
        LogUtils.debug("userSignature-->" + "15 " + userSignature);
        LogUtils.debug("sb.toString() length-->" + qrCode.toString().length());
        return qrCode.toString();
    }

    public String formatSerialNo(int qrcodeSerialNo){
        // %04d pads to at least four digits, so 7 gives "0007". 12345 stays "12345", so values
        // over 9999 widen the index field.
        String serialNo = String.format(Locale.CHINA, "%04d", qrcodeSerialNo);
        LogUtils.debug("自增序号-->" + serialNo);
        return  serialNo;
    }

    /**
     * 拼装签名原文
     * @return
     */
    public String buildSignedPart(){

        StringBuffer sb = new StringBuffer();
        sb.append(certInfo)
                .append(qrcodeIndex)
                .append(bizData)
                .append(toHexPaddedLong(toEpochTime(createTime), 4));

        // The result is cached in signedPart as well as returned.
        signedPart = sb.toString();
        return signedPart;
    }

}
