/*
 * Wraps one CloudBomInfoReq as the request body field.
 */
package com.app.shanghai.metro.input;

public class CloudbomCloudbomupdatePostReq {
    public CloudBomInfoReq _requestBody;
}
