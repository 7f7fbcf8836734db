/*
 * Builds a signed QR code from a SignedQrInfo carrying the rule's criterion version, certificate
 * info and date. The user block is built and stored first, then buildSignedData gives the text to
 * sign. Keys come from the secret JSON: SM2 needs both keys plus an optional sm2_userid, and other
 * methods need only private_secret. A non-empty signature is stored before toQrCode renders the
 * code in the rule's format, and any failure returns null.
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

public class OfflineQrCodeGenerator extends QrCodeGenerator{
    @Override
    protected String generate(String regionId, String channelId, CertRule crtRule) {

        if (CheckUtils.isNull(crtRule)) return null;

        QrCertParser qcertParser = new QrCertParser(crtRule);

        String orgId = crtRule.getCertNo();  //机构号
        String version = crtRule.getCriterionVersion();
        String certInfo = crtRule.getCertInfo();
        String signMethod = crtRule.getSignAlgorithms(); //用户选择的加密算法类型
        String userSecret = crtRule.getUserSecret();  //加密对象json
        String scope = crtRule.getServiceScope();
        String qrFormatType = crtRule.getQrcodeFormat(); //二维码输出格式

        Date tDate = qcertParser.getDate(); //签发时间

        CommonUtils.formatDate(tDate, "yyyyMMddHHmmss");
        //二维码时间为空，无法往下继续
        if(CheckUtils.isNull(tDate))
            return null;

        SignedQrInfo signedQrInfo = new SignedQrInfo();
        signedQrInfo.version = version;
        signedQrInfo.certInfo = certInfo;
        signedQrInfo.signTime = tDate;
        // The block is stored on the object before buildSignedData runs on that same object.
        signedQrInfo.userBlock = signedQrInfo.buildUserBlock();

        //待签名原文
        String singedData = signedQrInfo.buildSignedData();

        String userId = "";
        String publicSecret = "", privateSecret = "";

        //非空校验
        if("SM2".equals(signMethod)){
            // A missing key makes getString throw JSONException, which is caught here to return
            // null. sm2_userid is optional and leaves userId as "" when absent.
            try {
                JSONObject secretJson = new JSONObject(userSecret);
                privateSecret = secretJson.getString("private_secret");
                publicSecret = secretJson.getString("public_secret");
                if(secretJson.has("sm2_userid")){
                    userId = secretJson.getString("sm2_userid");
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
        // For non-SM2 methods, publicSecret is still "" when it is handed to keyPairFactory.
        KeyPair cipher = CommonUtils.keyPairFactory.apply(signMethod, publicSecret, privateSecret);
        String signature = sign(signMethod, userId, singedData, (String) cipher.publicKey, (String) cipher.privateKey);
        //签名为空，则不再拼装二维码
        if(TextUtils.isEmpty(signature))
            return null;
        signedQrInfo.signature = signature;

        //获取最终的二维码字符串
        return signedQrInfo.toQrCode(qrFormatType);
    }
}
