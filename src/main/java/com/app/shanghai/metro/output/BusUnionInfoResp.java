package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class BusUnionInfoResp extends BaseResponse2{

    /**
     支持接口：是否开通联合账户
     返回状态码配置
     0000：√查询成功（状态码可以更改，增加业务状态为600x，因为0000默认成功）
     1006：√业务失败
     1003：√用户未登录
     1008：√未签约
     2001更新时间：不一致
     返回参数：
     Name 类型 备注
     Data Boolean True：已开通 false：未开通
     */
    public Boolean isOpen;//是否开通联合账户
}
