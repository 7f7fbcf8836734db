/*
 * Serializable quick-login request holding the login source, a weiboUid field and the auth code.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class QuickLoginReq implements Serializable {
    public String loginSource;
    public String weiboUid;
    /** The auth code the login source handed out. */
    public String authCode;
}
