package app.access;

import abc.binding.JsonField;

/**
 * Holds the access credentials found under "result", and the base class supplies the status
 * fields.
 */
public class AccessResponse extends ApiResponse2 {

     @JsonField(value = "result")
    AccessCredentials result;

    public AccessCredentials getResult() {
        return result;
    }
}
