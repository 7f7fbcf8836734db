/*
 * Immutable order record with no defaults or nullable fields, so every value must be supplied.
 */
package com.quavevo.xmbrtlib.bean

data class OrderBean(
    val area: String,
    val createdAt: String,
    val enterSite: String,
    val enterTime: Int,
    val exitSite: String,
    val exitTime: Int,
    val id: Int,
    val industry: String,
    val orderId: String,
    val thisFee: Int,
    val payFee: Int,
    val updatedAt: String,
    val userId: String
)
