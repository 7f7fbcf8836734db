/*
 * Generic wrapper holding a code, a message and a nullable payload of type T.
 */
package com.quavevo.xmbrtlib.bean

data class BaseBean<T>(
    var code: Int,
    var msg: String,
    var data: T?
)
