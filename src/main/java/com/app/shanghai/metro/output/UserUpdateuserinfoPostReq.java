package com.app.shanghai.metro.output;

public class UserUpdateuserinfoPostReq {
    public String type;
    public String nickname;
    public String headImage;
}
