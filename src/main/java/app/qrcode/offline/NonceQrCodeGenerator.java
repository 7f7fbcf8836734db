/*
 * Builds an offline QR code whose user block carries a random code number, the rule's date, the
 * caller's user id and custom data. The block is built from the OfflineQrcodeInfo fields and
 * signed with keys from the secret JSON. The signature is stored so that toQrCode can append it
 * after the block; an empty signature or a missing key gives null.
 */
package app.qrcode.offline;

import app.auth.CertRule;
import abc.cert.QrCertParser;
import abc.crypto.KeyPair;

import android.text.TextUtils;

import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.CommonUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NonceQrCodeGenerator extends QrCodeGenerator {

    @Override
    protected String generate(String userId, String userData, CertRule crtRule) {

        if (CheckUtils.isNull(crtRule)) return null;
        QrCertParser qcertParser = new QrCertParser(crtRule);

        String certNo = crtRule.getCertNo();
        String certInfo = crtRule.getCertInfo();
        String certData = crtRule.getCustomData();

        String signMethod = crtRule.getSignAlgorithms(); //用户选择的加密算法类型
        String userSecret = crtRule.getUserSecret();  //加密对象json
        String scope = crtRule.getServiceScope();
        String qrFormatType = crtRule.getQrcodeFormat(); //二维码输出格式

        Date tDate = qcertParser.getDate(); //签发时间

        CommonUtils.formatDate(tDate, "yyyyMMddHHmmss");
        //二维码时间为空，无法往下继续
        if(CheckUtils.isNull(tDate))
            return null;

        OfflineQrcodeInfo offlineQrcodeInfo = new OfflineQrcodeInfo();
        // The rule's certNo becomes certIndex, and the rule's certInfo becomes the info's certNo.
        // encode writes both ahead of the user block.
        offlineQrcodeInfo.certIndex = certNo;
        offlineQrcodeInfo.certNo = certInfo;
        offlineQrcodeInfo.qrcodeNo = randomHex(16);
        offlineQrcodeInfo.qrcodeCreateTime = tDate;
        offlineQrcodeInfo.userId = userId;
        // Empty or null custom data is replaced by the zero-filled block from emptyCertBlock, so
        // buildUserBlock still has hex text to measure.
        offlineQrcodeInfo.userData = (TextUtils.isEmpty(certData) ? offlineQrcodeInfo.emptyCertBlock() : certData);

        //用户块
        String userBlock = offlineQrcodeInfo.buildUserBlock();

        // sm2UserId comes from the secret JSON and is passed to sign. It is separate from the
        // userId argument placed in the user block.
        String sm2UserId = "";
        String publicSecret = "";
        String privateSecret = "";

        //非空校验
        if("SM2".equals(signMethod)){

            try {
                JSONObject secretJson = new JSONObject(userSecret);
                privateSecret = secretJson.getString("private_secret");
                publicSecret = secretJson.getString("public_secret");
                if(secretJson.has("sm2_userid")){
                    sm2UserId = secretJson.getString("sm2_userid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            if (TextUtils.isEmpty(publicSecret) || TextUtils.isEmpty(privateSecret))
                return null;

        }else{

            try {
                JSONObject secretJson = new JSONObject(userSecret);
                privateSecret = secretJson.getString("private_secret");

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            if (TextUtils.isEmpty(privateSecret))
                return null;
        }
        KeyPair cipher = CommonUtils.keyPairFactory.apply(signMethod, publicSecret, privateSecret);
        // Signing covers exactly the user block string. encode rebuilds that block from the same
        // fields, so those fields must not change between here and toQrCode.
        String userSignature = sign(signMethod, sm2UserId, userBlock, (String) cipher.publicKey, (String) cipher.privateKey);
        //签名为空，则不再拼装二维码
        if(TextUtils.isEmpty(userSignature)){
            return null;
        }

        offlineQrcodeInfo.userSignature = userSignature;
        //拼装二维码
        return offlineQrcodeInfo.toQrCode(qrFormatType);

    }
}
