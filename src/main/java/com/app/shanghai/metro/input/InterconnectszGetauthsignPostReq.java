/*
 * Holds four strings: authUrl, appId, cityId and userId.
 */
package com.app.shanghai.metro.input;

public class InterconnectszGetauthsignPostReq {
    public String authUrl;
    public String appId;
    public String cityId;
    public String userId;
}
