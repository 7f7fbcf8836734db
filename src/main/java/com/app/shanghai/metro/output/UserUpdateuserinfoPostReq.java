/*
 * Profile update request: nickname, gender and head image, all strings.
 */
package com.app.shanghai.metro.output;

public class UserUpdateuserinfoPostReq {
    public String nickname;
    public String gender;
    public String headImage;
}
