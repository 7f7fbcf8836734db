/*
 * Builds a CRC-carrying QR code. After the CertRule and its parsed date are checked, a CrcQrInfo
 * receives the certificate info and time and produces the text to sign from the format argument.
 * That text is signed with keys from the secret JSON. A CRC source is then formed from the info's
 * prefix, its length field and the signature. The hex string from buildCrcData is turned into
 * bytes, passed to CrcUtils.calculate and formatted at width 4, and toQrCode renders the code in
 * the rule's output format.
 */
package app.qrcode.offline;

import app.auth.CertRule;
import abc.cert.QrCertParser;
import abc.crypto.KeyPair;

import android.text.TextUtils;

import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.LogReporter;
import com.torderix.sdk.core.util.CommonUtils;
import com.torderix.sdk.core.util.CrcUtils;
import com.torderix.sdk.core.util.HexUtils;
import com.torderix.sdk.core.util.LogUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CrcQrCodeGenerator extends QrCodeGenerator{

    @Override
    protected String generate(String format, String data, CertRule crtRule) {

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

        CrcQrInfo crcQrInfo = new CrcQrInfo();

        String cityId = crtRule.getCityId();
        CheckUtils.isNotEmpty(cityId);

        // An empty or null certificate is reported as a warning through LogReporter before
        // returning null, unlike the silent returns elsewhere in this method.
        if(TextUtils.isEmpty(certInfo)){
            LogReporter.report("w", "QrCodeGenerator", "generateOfflineQrCodeTransit", "certInfo为空");
            return null;
        }else {
            crcQrInfo.certInfo = certInfo;
            crcQrInfo.createTime = tDate;
        }

        //待签名原文
        String singedStr = crcQrInfo.buildSignedSource(format);

        String userId = "";
        String publicSecret = "";
        String privateSecret = "";

        //非空校验
        if("SM2".equals(signMethod)){
            try {
                JSONObject secretJson = new JSONObject(userSecret);
                privateSecret = secretJson.getString("private_secret");
                publicSecret = secretJson.getString("public_secret");

                if(secretJson.has("sm2_userid")){
                    userId = secretJson.getString("sm2_userid");
                }
            } catch (JSONException e) {
                return null;
            }
            if (TextUtils.isEmpty(publicSecret) || TextUtils.isEmpty(privateSecret))
                return null;

        }else{
            try {
                JSONObject secretJson = new JSONObject(userSecret);
                privateSecret = secretJson.getString("private_secret");

            } catch (JSONException e) {
                return null;
            }
            if (TextUtils.isEmpty(privateSecret))
                return null;
        }

        KeyPair cipher = CommonUtils.keyPairFactory.apply(signMethod, publicSecret, privateSecret);

        String userSign = sign(signMethod, userId, singedStr, (String) cipher.publicKey, (String) cipher.privateKey);
        // The signature is stored here, but its emptiness is tested only after the CRC fields
        // below are built; an empty signature still yields null.
        crcQrInfo.signature = userSign;

        // crcSource, crcData and crc are filled in this order; the CRC is calculated over crcData
        // after it is decoded from hex into bytes.
        crcQrInfo.crcSource =  crcQrInfo.prefix + crcQrInfo.buildLength() + userSign;
        crcQrInfo.crcData = crcQrInfo.buildCrcData();
        crcQrInfo.crc = formatCrc(CrcUtils.calculate(HexUtils.hexToBytes(crcQrInfo.crcData)), 4);
        LogUtils.debug("-->CRC data：" + crcQrInfo.crcData);
        LogUtils.debug("-->CRC：" + crcQrInfo.crc);

        //签名为空，则不再拼装二维码
        if(TextUtils.isEmpty(crcQrInfo.signature))
            return null;

        //获取最终的二维码字符串
        return crcQrInfo.toQrCode(qrFormatType);
    }

}
