package app.auth;

import abc.json.JsonName;

/**
 * Read-only after parsing; each field maps to the JSON key on its annotation.
 */
public class SecretInfo {

    @JsonName("public_secret")
    private String publicSecret;

    @JsonName("private_secret")
    private String privateSecret;

    @JsonName("sm2_userid")
    private String sm2UserId;

    @JsonName("voucher_no_list")
    private String[] voucherNoList;

    public String getSm2UserId() {
        return sm2UserId;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show through to this object.
     */
    public String[] getVoucherNoList() {
        return voucherNoList;
    }

    public String getPublicSecret() {
        return publicSecret;
    }

    public String getPrivateSecret() {
        return privateSecret;
    }
}
