/*
 * Models a code whose text is version "4A01", a length field, platform data, user business data
 * and the signature, joined with no separator. buildUserBusiData fills userBusiData from
 * platformId and the creation time, and buildLength sizes the content. parseCertInfo cuts two
 * 128-character slices out of a certificate string to build the text that is signed.
 */
package app.qrcode.offline;

import com.torderix.sdk.core.util.LogUtils;

import java.util.Date;

class Type4AQrInfo extends QrInfo{

    //协议版本
    String qrcodeVersion = "4A01";
    String qrcodeLength;

    String platformData;
    String platformId;
    Date  createTime;
    String userBusiData;

    String userSignature;



    @Override
    public String encode() {

        StringBuffer qrCode = new StringBuffer();
        qrCode.append(qrcodeVersion)
                .append(qrcodeLength)
                .append(platformData)
                .append(userBusiData)
                .append(userSignature);

        LogUtils.debug("qrcodeVersion-->" +qrcodeVersion);
        LogUtils.debug("qrcodeLength-->" +qrcodeLength);
        LogUtils.debug("platformData-->" +platformData);
        LogUtils.debug("userBusiDataForSign-->" + userBusiData);
        LogUtils.debug("userSignature-->" + userSignature);
        return qrCode.toString();
    }

    /**
     * 获取所有数据的总长度
     * @return
     */
    public String buildLength(){
        // Adds the fixed 16, 4 and 128 to the platform data length and halves with integer
        // division: 100 characters give (100+148)/2 = 124, which is passed to toHexPadded at width
        // 2.
        String lenStr = toHexPadded((platformData.length() + 16 + 4 + 128) / 2, 2);
        LogUtils.debug( "-->getQrcodeLength " + lenStr);
        return lenStr;
    }

    /**
     * 拼装userBusiDataForSign
     */
    public String parseCertInfo(String cerInfo){

        LogUtils.debug( "-->certinfo " + cerInfo);

        StringBuffer sb = new StringBuffer();
        sb.append(qrcodeVersion).append(qrcodeLength);

        // Characters 18–19 are read as a hex count, and the first slice starts at 36 plus twice
        // that count, so "05" gives 5 and the slice [46, 174). qrcodeLength must be set
        // beforehand, or StringBuffer appends "null".
        String stemp = cerInfo.substring(18,20);
            int len1 = Integer.parseInt(stemp, 16);

            sb.append(cerInfo.substring(20 + 16 + len1 *2, 20 + 16 + len1 *2 + 128))
           .append(cerInfo.substring(cerInfo.length() - 128, cerInfo.length())) ;

            LogUtils.debug("-->len1 " + stemp+" " +len1);
            LogUtils.debug("-->12 " + cerInfo.substring(20 + 16 + len1 * 2, 20 + 16 + len1 * 2 + 128));
            LogUtils.debug("-->20 " + cerInfo.substring(cerInfo.length() - 128, cerInfo.length()));

        sb.append(userBusiData);
            return sb.toString();
    }

    /**
     * 拼装userBusiData
     * @return
     */
    public String  buildUserBusiData(){
        StringBuffer sb = new StringBuffer();
        sb.append(platformId)
                .append(toHexPaddedLong(createTime.getTime()/1000,4))
                .append(toHexPadded(0,1))
                .append(toHexPadded(0,1));

       userBusiData = sb.toString();
       return userBusiData;
    }

}
