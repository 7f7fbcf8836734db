package com.quavevo.xmbrtlib.bean

/**
 * Every String field defaults to "" yet stays nullable, so a bean built with no arguments holds no
 * nulls, but deserialized or assigned values can still be null. Data class equality compares all
 * twenty fields.
 */
data class TransactionBean(
    //用户ID信息
    var userId: String? = "",
    //判断进出场标识
    var intFlag: Int = 0,
    // 交易大类
    var strTransType: String? = "",
    //当前计费区域
    var strCurSite: String? = "",
    //协议流水号
    var strAgmNum: String? = "",
    //交易时间
    var strTransTime: String? = "",
    //交易标识
    var strTransFlag: String? = "",
    // 入场站点
    var strEntSite: String? = "",
    //入场时间
    var strEntTime: String? = "",
    //出场站点
    var strExtSite: String? = "",
    //出场时间
    var strExtTime: String? = "",
    //交易金额
    var strTransMoney: String? = "",
    // 指定行驶公里数
    var strThisSum: String? = "",
    // 累计已传次数
    var strThisCount: String? = "",
    // 指定MAC
    var strMac: String? = "",
    //行驶公里数来源标识
    var strCardCnt: String? = "",
    // 预留字段
    var strRfu: String? = "",
    //APP 分配应用序列号
    var strAppMAC: String? = "",
    // 业务编码
    var businessCode: String? = ""
)
