/*
 * Every field has a default, so an instance can be built with no arguments.
 */
package com.quavevo.xmbrtlib.bean

data class CodeInfoBean(
    var cityCode: String? = "",
    var businessCode: String? = "",
    var merchantNo: String? = "",
    var merchantAcc: String? = "",
    var conProKey: String? = "",
    var factor: String? = "",
    var token: String? = "",
    var userAuth: String? = "",
    var bankMac: String? = "",
    var cardType: String? = "",
    var cardCnt: Int = 0,
    var dataMac: String? = "",
    var rfu: String? = "",
    var refreshInterval: String? = "",
    var remark: String? = ""
)
