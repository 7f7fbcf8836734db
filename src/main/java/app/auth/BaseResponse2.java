/*
 * Common envelope fields for the responses: errcode and errmsg strings plus a success flag, each
 * mapped by Gson.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class BaseResponse2 {

    @SerializedName("errcode")
    private String errorCode;

    @SerializedName("errmsg")
    private String errorMessage;

    @SerializedName("success")
    boolean success;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Compares errcode with the literal "0000" independently of the success flag; a null code, or
     * one written differently such as "0", gives false.
     */
    public boolean isSuccessCode() {
        return "0000".equals(getErrorCode());
    }
}
