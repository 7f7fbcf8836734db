/*
 * Holder filled by Gson for a public and private secret pair, an sm2_userid string and an array of
 * voucher numbers; it exposes getters only.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class SecretInfo {

    @SerializedName("public_secret")
    private String publicSecret;

    @SerializedName("private_secret")
    private String privateSecret;

    @SerializedName("sm2_userid")
    private String sm2UserId;

    @SerializedName("voucher_no_list")
    private String[] voucherNoList;

    public String getSm2UserId() {
        return sm2UserId;
    }

    /**
     * Returns the array itself, so callers share it and can modify its elements.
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
