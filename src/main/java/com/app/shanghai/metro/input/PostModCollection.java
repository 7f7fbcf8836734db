/*
 * Modify-collection request whose only content is a CollectModReq held in _requestBody.
 */
package com.app.shanghai.metro.input;

public class PostModCollection {
    public CollectModReq _requestBody;
}
