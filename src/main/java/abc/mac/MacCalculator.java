/*
 * Builds MAC inputs by concatenating strings, passes them to MacUtil.computeMac, and logs every
 * input and result through LogUtil. The account MAC covers two fixed segments followed by payType
 * under a fixed key string. The terminal MAC covers five caller-supplied fields in a fixed order
 * under the caller's key, and one of those fields is an account MAC.
 */
package abc.mac;

import com.torderix.core.common.util.LogUtil;

public class MacCalculator {
    public static String calculateAccountMac(String key, String certInfoDate, String createDate, String payType) {
        StringBuilder builder = new StringBuilder();
        LogUtil.log("certInfoDate-->" + certInfoDate);
        LogUtil.log("createDate-->" + createDate);
        LogUtil.log("payType-->" + payType);
        // The MAC input is built only from these two fixed segments and payType; certInfoDate and
        // createDate are only logged.
        builder.append("5AFA5FCC");
        builder.append("5AFA93EE");
        builder.append(payType);
        String encoded = MacUtil.computeMac(builder.toString(), "YOUR_ACCOUNT_MAC_KEY", 0);
        LogUtil.log("AccountMac-->" + encoded);
        return encoded;
    }

    public static String calculateTerminalMac(String key, String certInfoDate, String createDate, String payType, String accountMac, String extendData) {
        StringBuilder builder = new StringBuilder();
        LogUtil.log("certInfoDate-->" + certInfoDate);
        LogUtil.log("createDate-->" + createDate);
        LogUtil.log("payType-->" + payType);
        LogUtil.log("accountMac-->" + accountMac);
        LogUtil.log("extendData-->" + extendData);
        // Order matters: the input is certInfoDate + createDate + payType + accountMac +
        // extendData, so reordering changes the MAC, and a null argument is appended as the text
        // "null".
        builder.append(certInfoDate);
        builder.append(createDate);
        builder.append(payType);
        builder.append(accountMac);
        builder.append(extendData);
        String encoded = MacUtil.computeMac(builder.toString(), key, 0);
        LogUtil.log("TerminalMac-->" + encoded);
        return encoded;
    }
}
