/*
 * Builds a MAC-protected QR code instead of a signed one. A MacQrInfo gets the certificate info, a
 * timestamp formatted from the rule's date and a seed from buildSeed. Two MACs are then computed
 * from keys in the secret JSON and stored before toQrCode renders the code.
 */
package app.qrcode.offline;

import app.auth.CertRule;
import abc.cert.QrCertParser;
import abc.mac.MacCalculator;

import android.text.TextUtils;

import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.CommonUtils;
import com.torderix.sdk.core.util.LogUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MacQrCodeGenerator extends QrCodeGenerator{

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

        MacQrInfo macQrInfo = new MacQrInfo();
        macQrInfo.certInfo = certInfo;
        macQrInfo.timestamp = formatTime(tDate);
        String macSeed = buildSeed("", "");
        macQrInfo.macSeed = macSeed;

        String accountMacKey = "";
        String terminalMacKey = "";

        // There is no signMethod branch here: both account_mac_key and terminal_mac_key are
        // required for every rule. A missing key throws JSONException, and a missing or empty key
        // returns null.
        try {
            JSONObject secretJson = new JSONObject(userSecret);
            accountMacKey = secretJson.getString("account_mac_key");
            terminalMacKey = secretJson.getString("terminal_mac_key");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        //非空校验
        if(TextUtils.isEmpty(accountMacKey) || TextUtils.isEmpty(terminalMacKey))
            return null;

        // The account MAC is computed first because the terminal MAC takes it, together with the
        // seed, as input. Both MACs use the same certificate bytes, timestamp and the info
        // object's serialNo.
        String accountMac = MacCalculator.calculateAccountMac(accountMacKey, toBytes(certInfo),
                macQrInfo.timestamp, macQrInfo.serialNo);

        String terminalMac = MacCalculator.calculateTerminalMac(terminalMacKey, toBytes(certInfo),
                macQrInfo.timestamp, macQrInfo.serialNo,
                accountMac, macQrInfo.macSeed);

        LogUtils.debug("-->accountMac: " + accountMac);
        LogUtils.debug("-->terminalMac:" + terminalMac);

        macQrInfo.accountMac = accountMac;
        macQrInfo.terminalMac = terminalMac;

        //获取二维码字符串
        return macQrInfo.toQrCode(qrFormatType);
    }
}
