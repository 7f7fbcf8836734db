package app.auth;

import abc.json.JsonName;

public class AccessResponse extends BaseResponse2 {
    /**
     * The access payload sits under the "result" key.
     */
    @JsonName("result")
    AccessInfo result;

    public AccessInfo getResult() {
        return this.result;
    }
}
