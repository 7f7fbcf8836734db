/*
 * Password change request: old and new password, the password type and a scene.
 */
package com.app.shanghai.metro.output;

public class UserModifypwdPostReq {
    public String oldPassword;
    public String newPassword;
    public String pwdType;
    public String scene;
}
