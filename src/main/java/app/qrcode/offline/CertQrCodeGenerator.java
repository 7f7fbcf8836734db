/*
 * Builds a signed QR code string from a CertRule. It reads the certificate text, signing method,
 * secret JSON and output format, and requires a creation date from QrCertParser. It then fills an
 * EncryptedQrInfo with certificate info, region code, nonce and time, and builds that object's
 * header, body and prefix. The body string is signed with keys from the secret JSON, and the
 * signature is stored before toQrCode renders the code. A missing rule, date, key or signature
 * makes generate return null.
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

public class CertQrCodeGenerator extends QrCodeGenerator {


    @Override
    protected String generate(String regionId, String channelId, CertRule crtRule) {

        if (CheckUtils.isNull(crtRule)) return null;
        QrCertParser qcertParser = new QrCertParser(crtRule);

        String orgId = crtRule.getCertNo();  //机构号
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

        EncryptedQrInfo ecryptedQrInfo = new EncryptedQrInfo();

        String rCode = crtRule.getCityId();
        if (!CheckUtils.isNotEmpty(rCode))
            rCode = "0000";
        // When CheckUtils.isNotEmpty rejects the city id, "0000" is used instead. "00" is appended
        // in every case, so "3101" gives "310100".
        String regionCode = rCode + "00";
        String nonce = randomHex(16);

        // These four fields are assigned before buildHeader, buildBody and buildPrefix run, in
        // that order, on the same object.
        ecryptedQrInfo.certInfo = certInfo;
        ecryptedQrInfo.regionCode = regionCode;
        ecryptedQrInfo.nonce = nonce;
        ecryptedQrInfo.createTime = tDate;

        //头部信息
        ecryptedQrInfo.header = ecryptedQrInfo.buildHeader();

        String bodyMd5 = ecryptedQrInfo.buildBody();

        ecryptedQrInfo.prefix = ecryptedQrInfo.buildPrefix();

        // SM2 needs both keys from the secret JSON; every other method reads only private_secret
        // and leaves publicSecret as "". A missing key makes getString throw JSONException, which
        // returns null.
        String publicSecret = "", privateSecret = "";
        //非空校验
        if("SM2".equals(signMethod)){

            try {
                JSONObject secretJson = new JSONObject(userSecret);
                privateSecret = secretJson.getString("private_secret");
                publicSecret = secretJson.getString("public_secret");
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
        // The signature covers only the string buildBody returned, with an empty user id.
        String encryptedSignedStr = sign(signMethod, "", bodyMd5, (String) cipher.publicKey, (String) cipher.privateKey);
        //签名为空，则不再拼装二维码
        if(TextUtils.isEmpty(encryptedSignedStr))
            return null;
        ecryptedQrInfo.signature = encryptedSignedStr;

        //获取最终的二维码字符串
        return ecryptedQrInfo.toQrCode(qrFormatType);
    }
}
