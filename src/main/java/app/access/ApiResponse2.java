/*
 * Common status fields for decoded API responses; subclasses add a typed "result" field beside
 * them.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {
    @SerializedName(value = "success")
   boolean success;
    @SerializedName(value = "errcode")
    private String errorCode;
    @SerializedName(value = "errmsg")
    private String errorMessage;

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
     * Looks only at errorCode and ignores the success flag; true only for the exact string "0000",
     * so a null code gives false.
     */
    public boolean isOk(){
        if("0000".equals(errorCode)){
            return true;
        }
        return false;
    }
}
