/*
 * Models an offline QR code. encode writes version "01", generation type "12", certIndex, certNo,
 * the user block, the literal "15" and the user signature. buildUserBlock joins the code number,
 * padded creation time, user id, a length field and the user data, and caches the result in
 * signedData. encode calls buildUserBlock again, so the block is rebuilt from the current fields
 * each time. toQrCode returns the hex text for format "03" and Base64 of its bytes otherwise.
 */
package app.qrcode.offline;

import android.util.Base64;

import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.HexUtils;

import java.util.Date;

class OfflineQrcodeInfo extends QrInfo{
    //协议版本
    String qrcodeVersion = "01";

    //二维码生成方式
    String qrcdoeGenerateType = "12";

    //证书索引
    String certIndex;

    //证书区域
    String appId;
    String orgId;
    Integer validTime;
    String serviceScope;

    //以下为平台公私钥信息
    String batchId;
    String platformPublicKeyFormat;
    String platformPublicKey;
    Date platformExpireTime;
    String platformSignature;

    String certNo;

    //{ 以上信息在用户二维码证书块内 不参与签名计算

    //二维码唯一编码
    String qrcodeNo ;

    //二维码生成时间戳
    Date  qrcodeCreateTime;

    //用户编号
    String userId;

    //用户自定义信息
    String userData;

    String userSignature;
    //}

    //非创建 非必填
    String signedData;


    @Override
    public String encode() {
        StringBuffer qrCode = new StringBuffer();
        qrCode.append(qrcodeVersion)
                .append(qrcdoeGenerateType)
                .append(certIndex)
                .append(certNo)
                .append(buildUserBlock())
                .append("15")
                .append(userSignature);
        return qrCode.toString();
    }

    @Override
    public String toQrCode(String qrFormatType) {

        String qrCode = encode();

        // Only "03" keeps the hex text. Any other value decodes the hex to bytes and encodes them
        // as Base64 without line breaks, so the encoded string must be valid hex.
        if (CheckUtils.isEqual("03", qrFormatType)) {
            return qrCode;
        } else { //标准规范的BASE64方式
            qrCode = Base64.encodeToString(HexUtils.hexToBytes(qrCode), Base64.NO_WRAP);
        }

        return qrCode;
    }

    /**
     * 组装用户区
     * @return
     */
    public String buildUserBlock(){

        StringBuffer signedData = new StringBuffer();
        // The length field is the byte count of userData after HexUtils.hexToBytes, padded by
        // toHexPadded at width 1, so userData must be hex text.
        signedData.append(qrcodeNo)
                .append(toHexPaddedLong(toEpochTime(qrcodeCreateTime), 4))
                .append(userId)
                .append(toHexPadded(HexUtils.hexToBytes(userData).length, 1))
                .append(userData);
        this.signedData = signedData.toString();
        return this.signedData;
    }

    /**
     * 拼装空用户自定义信息
     * @return
     */
    public String emptyCertBlock(){
        // Six zero groups of 2, 2, 16, 16, 4 and 8 characters, 48 characters in all; this block is
        // used when the rule has no custom data.
        StringBuilder userBlock = new StringBuilder();
        userBlock.append("00")
                .append("00")
                .append("0000000000000000")
                .append("0000000000000000")
                .append("0000")
                .append("00000000");
        return userBlock.toString();
    }

    @Override
    public String toString() {
        // The text leaves out certNo and signedData.
        return "OfflineQrcodeInfo{" +
                "qrcodeVersion='" + qrcodeVersion + '\'' +
                ", qrcdoeGenerateType='" + qrcdoeGenerateType + '\'' +
                ", certIndex='" + certIndex + '\'' +
                ", appId='" + appId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", validTime=" + validTime +
                ", serviceScope='" + serviceScope + '\'' +
                ", batchId='" + batchId + '\'' +
                ", platformPublicKeyFormat='" + platformPublicKeyFormat + '\'' +
                ", platformPublicKey='" + platformPublicKey + '\'' +
                ", platformExpireTime=" + platformExpireTime +
                ", platformSignature='" + platformSignature + '\'' +
                ", qrcodeNo='" + qrcodeNo + '\'' +
                ", qrcodeCreateTime=" + qrcodeCreateTime +
                ", userId='" + userId + '\'' +
                ", userData='" + userData + '\'' +
                ", userSignature='" + userSignature + '\'' +
                '}';
    }
}
