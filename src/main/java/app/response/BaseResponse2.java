/*
 * Response base for a "code" status string; isSuccess accepts only the exact string "200", so null
 * gives false.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse2 {
    @SerializedName(value = "code")
    private String code;


    public boolean isSuccess(){
        if("200".equals(code)){
            return true;
        }
        return false;
    }


}
