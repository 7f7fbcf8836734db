package app.auth;

import abc.json.JsonName;

public class CertRuleResponse extends BaseResponse2 {

    /**
     * The response payload sits under the "result" key.
     */
    @JsonName("result")
    ObjectListResponse result;

    public ObjectListResponse getResult() {
        return this.result;
    }
}
