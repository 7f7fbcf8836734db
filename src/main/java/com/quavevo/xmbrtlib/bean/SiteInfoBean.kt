/*
 * Immutable pair of a site id and a site name.
 */
package com.quavevo.xmbrtlib.bean

data class SiteInfoBean(
    // 站点id
    val siteId: String,
    // 站点名称
    val siteName: String
)
