/*
 * Serializable response that adds two String credentials, accessKey and thirdId, to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;

public class QCSdkResponse extends BaseResponse2 implements Serializable{
    //启程获取AccessKey
    public String accessKey;

    //启程为阿里系统提供的accessKey对应的 accessToken软令牌
    public String thirdId;

}
