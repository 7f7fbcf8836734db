/*
 * Response type whose only fields are those inherited from BaseResponse2.
 */
package app.auth;

import java.util.List;

public class ObjectListResponse extends BaseResponse2 {

    public List<Object> getItems() {
        throw null;
    }
}
