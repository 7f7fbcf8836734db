package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;

/**
 * Code parameters; every field is a string and is passed to the code generator unchanged.
 */
public class QrCodeModel extends BaseResponse2 implements Serializable {
    /**展码token(16), String*/
    public String accountToken;
    /**码参数1, String*/
    public String refreshInterval;
    /**码参数2, String*/
    public String vaildHours;
    /**参数3, String*/
    public String dataMac;
    /**参数4, String*/
    public String channelMac;
    /**参数5, String*/
    public String extendMac;
    /**卡类型, String*/
    public String cardType;
    /**广东通码展码反馈的CARD_CHILD_TYPE 0父卡 1子卡, String*/
    public String cardChildType;
    /**2.0码14|+码|入站站点编码(6+)|+出站站点编码(6+)||+从发码开始计时的有效小时数(4)||+计算结果(8)|， String*/
    public String factor;
    /**苏州交通码中的展码反馈的metroUid是脱敏用用户标识,用于埋点叠加随机数，和线路无关防止码重复, String*/
    public String metroUid;
    /**手机号, String*/
    public String mobile;
    /**accountCertCode 为513 账户标识号, String*/
    public String accountCertCode;
    /**卡片备注 注：针对交通卡充值受理时需反馈，记录用户交通卡的置顶昵称。, String*/
    public String remark;
    /**processKey String*/
    public String processKey;
    /** 纯字符串 无int类型*/
    public String rangeMark;
    /** 入站线路 纯字符串 无int*/
    public String stationCode1;
    /** 入站站点编码 纯字符串 无int*/
    public String stationCode2;
    /** 激活时间 */
    public String activeTime;


}
