package app.auth;

import abc.json.JsonName;

public class TextResponse extends BaseResponse2 {

    /**
     * The text payload sits under the "result" key.
     */
    @JsonName("result")
    TextResult result;

    public TextResult getResult() {
        return this.result;
    }
}
