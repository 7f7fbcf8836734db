/*
 * Models a user code that encode writes as version, platform data, code number, creation and
 * expiry times, user id, price limit, data version, user data and signature. buildSignedBody gives
 * the text to sign. It holds the same fields from code number to user data, preceded by the last
 * 128 characters of a certificate string instead of version and platform data.
 */
package app.qrcode.offline;

import com.torderix.sdk.core.util.LogUtils;

import java.util.Date;

class UserQrInfo extends QrInfo{
    String qrcodeVersion = "01";
    String platformData;
    String qrcodeNo;
    Date  qrcodeCreateTime;
    Date qrcodeOverDueTime;
    String userId;
    int priceLimit;
    String userDataVersion = "0001";
    String userData = "000000000000000000000000000000000000000000000000000000000000";
    String userSignature;

    //非创建 非必填
    String signedBody;

    @Override
    public String encode() {

        StringBuffer qrCode = new StringBuffer();

        // priceLimit goes through toHexPadded at width 2, as in buildSignedBody, so both texts
        // agree on that field.
        qrCode.append(qrcodeVersion)
                .append(platformData)
                .append(qrcodeNo)
                .append(toHexPaddedLong(toEpochTime(qrcodeCreateTime), 4))
                .append(toHexPaddedLong(toEpochTime(qrcodeOverDueTime), 4))
                .append(userId)
                .append(toHexPadded(priceLimit,2))
                .append(userDataVersion)
                .append(userData)
                .append(userSignature);

        LogUtils.debug( "-->qrcodeVersion " + qrcodeVersion);
        LogUtils.debug( "-->platformData " + platformData);
        LogUtils.debug( "-->qrcodeNo " + qrcodeNo);
        LogUtils.debug( "-->qrcodeCreateTime " + toHexPaddedLong(toEpochTime(qrcodeCreateTime), 4));
        LogUtils.debug( "-->qrcodeOverDueTime " + toHexPaddedLong(toEpochTime(qrcodeOverDueTime), 4));
        LogUtils.debug( "-->userId " + userId);
        LogUtils.debug( "-->priceLimit " + toHexPadded(priceLimit,2));
        LogUtils.debug( "-->userDataVersion " + userDataVersion);
        LogUtils.debug( "-->userData " + userData);
        LogUtils.debug( "-->userSignature " + userSignature);
        LogUtils.debug( "-->len " + qrCode.toString().length());

        return qrCode.toString();
    }


    public String buildSignedBody(String cerInfo){

        StringBuffer sb = new StringBuffer();
        // A certificate shorter than 128 characters makes substring throw
        // StringIndexOutOfBoundsException. A 300-character certificate contributes characters 172
        // to 299.
        sb.append(cerInfo.substring(cerInfo.length() - 128, cerInfo.length()))
                .append(qrcodeNo)
                .append(toHexPaddedLong(toEpochTime(qrcodeCreateTime), 4))
                .append(toHexPaddedLong(toEpochTime(qrcodeOverDueTime), 4))
                .append(userId)
                .append(toHexPadded(priceLimit,2))
                .append(userDataVersion)
                .append(userData);


        signedBody =  sb.toString();
        return signedBody;
    }

}
