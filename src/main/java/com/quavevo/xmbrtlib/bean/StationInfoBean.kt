/*
 * Groups a line's id and name with the list of its sites.
 */
package com.quavevo.xmbrtlib.bean

data class StationInfoBean(
    // 线路id
    val lineId: String,
    // 线路名称
    val lineName: String,
    // 站点信息
    val siteInfo: List<SiteInfoBean>
)
