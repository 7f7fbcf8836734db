package app.auth;

import abc.json.JsonName;

public class RefreshResponse extends BaseResponse2 {
    /**
     * The refresh payload sits under the "result" key.
     */
    @JsonName("result")
    RefreshInfo result;

    public RefreshInfo getResult() {
        return this.result;
    }
}
