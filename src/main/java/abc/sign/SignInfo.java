/*
 * Holds the signing key, version, secret and app id as plain get/set fields with no checks. The
 * setters for sign type, sequence, debug and timestamp accept a value but keep nothing, so no
 * getter can read those values back.
 */
package abc.sign;

/**
 * 签名的信息
 */
public class SignInfo {


    /**
     * 加签Key
     */
    private String signKey;
    /**
     * 版本号
     */
    private String version;
    /**
     * 私钥
     */
    private String secret;
    /**
     * 应用ID
     */
    private String appId;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignType(String signType) {
        // 不支持设置，忽略
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * 不做任何处理
     *
     * @param sequence 流水号
     */
    public void setSequence(String sequence) {

    }


    /**
     * 不做任何处理
     *
     * @param debug 调试开关
     */
    public void setDebug(boolean debug) {

    }

    /**
     * 不做任何处理
     *
     * @param timestamp 时间戳
     */
    public void setTimestamp(String timestamp) {

    }


    public String getAppId() {
        return appId;
    }

    /**
     * Stored as given; nothing here checks for a null or empty key.
     */
    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
