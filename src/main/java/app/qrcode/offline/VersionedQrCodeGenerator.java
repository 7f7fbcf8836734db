/*
 * Builds a certificate QR code from a Base64 certificate held in the rule. The certificate is
 * decoded and turned into hex, then put into a CertQrInfo with the rule's date and a serial number
 * from AppStorage. buildSignedPart produces the text to sign. Keys are read straight from the
 * secret JSON: SM2 needs both keys and an optional sm2_userid, while other methods need only
 * private_secret. A non-empty signature is stored and toQrCode renders the code; any failure gives
 * null.
 */
package app.qrcode.offline;

import app.auth.CertRule;
import abc.cert.QrCertParser;
import abc.crypto.KeyPair;
import app.storage.AppStorage;

import android.text.TextUtils;

import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.CodecUtils;
import com.torderix.sdk.core.util.CommonUtils;
import com.torderix.sdk.core.util.HexUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionedQrCodeGenerator extends QrCodeGenerator{

    @Override
    protected String generate(String format, String data, CertRule crtRule) {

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

        CertQrInfo certQrInfo = new CertQrInfo();
        byte[] qrcodeCertInfoTmp = CodecUtils.base64Decode(certInfo, 2);
        String qrcodeCertInfo = HexUtils.bytesToHex(qrcodeCertInfoTmp);
        certQrInfo.certInfo = qrcodeCertInfo;
        certQrInfo.createTime = tDate;
        // AppStorage.getInt(format, data) gives the serial number, which formatSerialNo pads to at
        // least four digits, so 42 becomes "0042".
        certQrInfo.qrcodeIndex = certQrInfo.formatSerialNo(AppStorage.getInt(format, data));

        //待签名原文
        String signedStr = certQrInfo.buildSignedPart();

        String userId = "";
        String publicSecret = "", privateSecret = "";
        // Unlike ParsedQrCodeGenerator, non-SM2 methods are accepted here with only
        // private_secret. A missing key makes getString throw JSONException and return null.
        if("SM2".equals(signMethod)){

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

        KeyPair cipher = CommonUtils.keyPairFactory.apply(signMethod, publicSecret, privateSecret);
        // The signature covers the certificate hex, index, business data and time. encode later
        // writes the same fields and then adds "15" and the signature.
        String userSignature = sign(signMethod, userId, signedStr, (String) cipher.publicKey, (String) cipher.privateKey);
        //签名为空，则不再拼装二维码
        if(TextUtils.isEmpty(userSignature)){
            return null;
        }

        certQrInfo.userSignature = userSignature;

        //拼装二维码
        return certQrInfo.toQrCode(qrFormatType);
    }
}
