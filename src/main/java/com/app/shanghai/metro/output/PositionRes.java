/*
 * Response wrapping one PositionRsp object, with a toString that embeds that object's own
 * toString.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class PositionRes extends BaseResponse2 {
    /**
     * 微信跳转启程路线规划  0 添加此参数
     */
    public PositionRsp safeMetroRsp; // 调用大账户接口返回模型


    @Override
    public String toString() {
        // Prints safeMetroRsp=null when the field is unset.
        return "PositionRes{" +
                "safeMetroRsp=" + safeMetroRsp +
                '}';
    }
}
