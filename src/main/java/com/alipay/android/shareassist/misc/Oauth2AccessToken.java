/*
 * Holds an OAuth 2 token as access token, refresh token, uid, openid and an absolute expiry in
 * epoch milliseconds, filled either by setters or from a JSON response string. Every field starts
 * empty or zero, and an expiry of zero is treated as never expiring.
 */
package com.alipay.android.shareassist.misc;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Oauth2AccessToken
    implements Serializable
{
    private String accessToken;
    private String refreshToken;
    private long expiresTime;
    private String uid;
    private String openid;

    public Oauth2AccessToken()
    {
        accessToken = "";
        refreshToken = "";
        expiresTime = 0;
        uid = "";
        openid = "";
    }

    public final boolean isSessionValid()
    {
        // Valid needs a non-empty uid and access token, plus either no expiry (zero) or a clock
        // still before the stored expiry.
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(accessToken) && (0 == expiresTime || System.currentTimeMillis() < expiresTime);
    }

    public final String getAccessToken()
    {
        return accessToken;
    }

    public final String getRefreshToken()
    {
        return refreshToken;
    }

    public final long getExpiresTime()
    {
        return expiresTime;
    }

    public final String getUid()
    {
        return uid;
    }

    public final String getOpenid()
    {
        return openid;
    }

    private void setOpenid(String _openid)
    {
        openid = _openid;
    }

    public final void setExpiresIn(String expiresIn)
    {
        // Converts relative seconds to an absolute time: "7200" read at clock T stores T +
        // 7,200,000 ms. Empty or "0" leaves the expiry unchanged, and a non-numeric string throws
        // NumberFormatException.
        if(!TextUtils.isEmpty(expiresIn) && !expiresIn.equals("0"))
            setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
    }

    public final void setAccessToken(String _accessToken)
    {
        accessToken = _accessToken;
    }

    public final void setUid(String _uid)
    {
        uid = _uid;
    }

    public final void setRefreshToken(String _refreshToken)
    {
        refreshToken = _refreshToken;
    }

    public final void setExpiresTime(long _expiresTime)
    {
        expiresTime = _expiresTime;
    }

    public Oauth2AccessToken(String token)
    {
        accessToken = "";
        refreshToken = "";
        expiresTime = 0L;
        uid = "";
        openid = "";
        // Only strings containing "{" are parsed; missing keys become "" through optString, and
        // malformed JSON is caught, leaving the empty defaults. A NumberFormatException from
        // expires_in is not a JSONException and leaves the constructor.
        if(token != null && token.indexOf("{") >= 0)
        {
            JSONObject json = null;
            try
            {
                json = new JSONObject(token);
                setAccessToken(json.optString("access_token"));
                setExpiresIn(json.optString("expires_in"));
                setRefreshToken(json.optString("refresh_token"));
                setUid(json.optString("uid"));
                setOpenid(json.optString("openid"));
            }
            catch(JSONException e) { }
        }
    }
}
