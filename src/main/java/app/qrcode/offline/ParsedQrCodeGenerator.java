/*
 * Builds a certificate QR code from a Base64 certificate. The certificate is decoded, re-encoded
 * as hex and placed in a CertQrInfo together with the rule's date and a serial number read from
 * AppStorage. buildSignedPart then gives the text to sign. Keys come from QrSecretParser rather
 * than raw JSON, and only SM2 is accepted. The signature is stored before toQrCode renders the
 * code.
 */
package app.qrcode.offline;

import app.auth.CertRule;
import abc.cert.QrCertParser;
import abc.cert.QrSecretParser;
import abc.crypto.KeyPair;
import app.storage.AppStorage;

import android.text.TextUtils;

import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.CodecUtils;
import com.torderix.sdk.core.util.CommonUtils;
import com.torderix.sdk.core.util.HexUtils;

import java.util.Date;

public class ParsedQrCodeGenerator extends QrCodeGenerator {

    @Override
    protected String generate(String format, String data, CertRule crtRule) {

        if (CheckUtils.isNull(crtRule)) return null;
        QrCertParser qcertParser = new QrCertParser(crtRule);

        String certInfo = crtRule.getCertInfo();
        String signMethod = crtRule.getSignAlgorithms(); //用户选择的加密算法类型
        String qrFormatType = crtRule.getQrcodeFormat(); //二维码输出格式

        Date tDate = qcertParser.getDate(); //签发时间

        //二维码时间为空，无法往下继续
        if(CheckUtils.isNull(tDate))
            return null;

        CertQrInfo certQrInfo = new CertQrInfo();
        // The Base64 text becomes bytes and then hex, so certInfo enters the code as hex.
        byte[] qrcodeCertInfoTmp = CodecUtils.base64Decode(certInfo, 2);
        String qrcodeCertInfo = HexUtils.bytesToHex(qrcodeCertInfoTmp);
        certQrInfo.certInfo = qrcodeCertInfo;
        certQrInfo.createTime = tDate;
        // The int stored under the format and data keys is padded by formatSerialNo, so 7 becomes
        // "0007".
        certQrInfo.qrcodeIndex = certQrInfo.formatSerialNo(AppStorage.getInt(format, data));

        //待签名原文
        String signedStr = certQrInfo.buildSignedPart();
        String userId = "";
        String privateSecret = "";
        String publicSecret = "";

        QrSecretParser qrSecretParser = QrSecretParser.parse(crtRule.getUserSecret());
        // An invalid secret returns null before the method check, so the keys are read for any
        // method but used only by SM2.
        if(qrSecretParser.isValid()){
            privateSecret = qrSecretParser.getSecret().getPrivateSecret();
            publicSecret = qrSecretParser.getSecret().getPublicSecret();
        }else{
            return null;
        }

        //非空校验，仅支持SM2
        if("SM2".equals(signMethod)){
            if(CheckUtils.isNotEmpty(qrSecretParser.getSecret().getSm2UserId())){
                userId = qrSecretParser.getSecret().getSm2UserId();
            }
            if (TextUtils.isEmpty(publicSecret) || TextUtils.isEmpty(privateSecret))
                return null;
        }else {
            return null;
        }

        KeyPair cipher = CommonUtils.keyPairFactory.apply(signMethod, publicSecret, privateSecret);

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
