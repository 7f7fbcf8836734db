/*
 * Request for a payment access URL, built either from identity details or from a channel code.
 */
package com.app.shanghai.metro.input;

public class GetUnionMetroPayAccessUrl {
    //不能为空
    public String pageType;

    public String channelCode;

    public String realName;

    public String certIdNo;

    public String mobile;

//    1：强制绑新卡 ；0：（默认）不强制绑卡  错误返回1009
    public int isNotBind=1;

    /**
     * Leaves channelCode null, and isNotBind keeps its initializer value of 1.
     */
    public GetUnionMetroPayAccessUrl(String pageType, String realName, String certIdNo, String mobile) {
        this.pageType = pageType;
        this.realName = realName;
        this.certIdNo = certIdNo;
        this.mobile = mobile;
    }
    /**
     * Leaves realName, certIdNo and mobile null, and isNotBind also stays at 1.
     */
    public GetUnionMetroPayAccessUrl(String pageType,String channelCode) {
        this.pageType = pageType;
        this.channelCode=channelCode;
    }
}
