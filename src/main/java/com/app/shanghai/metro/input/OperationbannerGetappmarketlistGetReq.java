/*
 * Holds appJobType, userType and isLogin, all as strings.
 */
package com.app.shanghai.metro.input;

public class OperationbannerGetappmarketlistGetReq {
    public String appJobType;
    public String userType;
    public String isLogin;
}
