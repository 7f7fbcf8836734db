package com.app.shanghai.metro.output;

public class UserRegisterPostReq {
}
