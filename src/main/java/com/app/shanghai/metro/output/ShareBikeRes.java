/*
 * Response that adds a list of CommonConfigModel entries and one CommonAdModel to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class ShareBikeRes extends BaseResponse2 {
    /**
     * 自助售票机查询得到的共享单车list
     */
    public List<CommonConfigModel> shareBikeList;
    /**
     * 共享单车广告配置
     */
    public CommonAdModel shareBikeAd;
}
