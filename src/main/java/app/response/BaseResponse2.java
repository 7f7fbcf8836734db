package app.response;

import abc.mapping.JsonKey;

public class BaseResponse2 {
    @JsonKey(value = "code")
    private String code;


    /**
     * Success means the code string equals "200" exactly; a null or missing code gives false.
     */
    public boolean isSuccess(){
        if("200".equals(code)){
            return true;
        }
        return false;
    }


}
