/*
 * Models a code in which buildHeader joins version "81", qrcodeLength, platform data and the
 * padded creation time, and stores the result as userBusiData. encode then appends the literal
 * "15" and the signature. buildHeader must therefore run before encode, and qrcodeLength must be
 * set before buildHeader, or the text holds "null".
 */
package app.qrcode.offline;

import com.torderix.sdk.core.util.LogUtils;

import java.util.Date;

class Type81QrInfo extends QrInfo{

    //协议版本
    String qrcodeVersion = "81";
    String qrcodeLength;
    String platformData;
    Date  qrcodeCreateTime;
    String userBusiData;

    String userSignature;


    @Override
    public String encode() {

        StringBuffer qrCode = new StringBuffer();

        qrCode
                .append(userBusiData)
                .append("15")
                .append(userSignature);

        LogUtils.debug( "-->toQrcodeHex:" + qrCode.toString());
        return qrCode.toString();
    }

    /**
     * 获取用户数据区的总长度
     * @return
     */
    public String buildLength(){
        // Adds 4, 4 and 130 to the platform data length and halves with integer division: 100
        // characters give 238/2 = 119.
        String lenStr = toHexPadded(((platformData.length() + 4 + 4 + 130) / 2), 2);
        LogUtils.debug( "-->length " + lenStr);
        return lenStr;
    }

    /**
     * 拼装用户业务数据
     * @return
     */
    public String buildHeader(){

        StringBuffer sb = new StringBuffer();

        sb.append(qrcodeVersion)
                .append(qrcodeLength)
                .append(platformData)
                .append(toHexPaddedLong(toEpochTime(qrcodeCreateTime), 4));

        userBusiData = sb.toString();

        LogUtils.debug( "-->qrcodeVersion " + qrcodeVersion);
        LogUtils.debug( "-->qrcodeLength " + qrcodeLength);
        LogUtils.debug( "-->platformData " + platformData);
        LogUtils.debug( "-->qrcodeCreateTime " + toEpochTime(qrcodeCreateTime) + " " + toHexPaddedLong(toEpochTime(qrcodeCreateTime), 4));
        LogUtils.debug( "-->userBusiDataForSign " + userBusiData);

        return  userBusiData;
    }
}
