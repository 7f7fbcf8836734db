/*
 * User key material decoded by Gson: an SM2 user id, a business user id, the user's voucher
 * numbers and a public and private secret. There are no setters, so the fields are fixed after
 * decoding.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

public class UserKeys {
    @SerializedName(value = "sm2_userid")
    private String sm2UserId;

    @SerializedName(value = "biz_user_id")
    private String bizUserId;

    /**
     * 用户约码号码
     */
    @SerializedName(value = "voucher_no_list")
    private String[] voucherNoList;

    /**
     * 用户公钥
     */
    @SerializedName(value = "public_secret")
    private String publicSecret;

    /**
     * 用户私钥
     */
    @SerializedName(value = "private_secret")
    private String privateSecret;

    public String getSm2UserId() {
        return sm2UserId;
    }

    public String getBizUserId() {
        return bizUserId;
    }

    /**
     * Returns the array itself, so a caller changing its elements changes this object; null when
     * the key is absent.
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
