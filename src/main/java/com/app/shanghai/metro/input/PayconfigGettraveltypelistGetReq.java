/*
 * Travel type list request holding a return URL and a metropayType string.
 */
package com.app.shanghai.metro.input;

public class PayconfigGettraveltypelistGetReq {
//    唯一 总长度限制64字符
   public  String creditSignReturnUrl;

    public String metropayType;
}
