package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * popupTemplate is raw JSON that the caller parses; the keys are listed in the comment below.
 */
public class PopupResp extends BaseResponse2 {
    /**
     * 透传基准模板json字符串
     * 字段注释
     * ==========
     * 【appType】通知位置：android: 1,ios: 2，钱包 5
     * 【majorType】通知大类：1-公交，2-地铁，3-停车，4-电子票，6-紧急通知，99-其他
     * 【exceptionType】通知小类：多以 1 小开头
     * 【popupType】弹窗类型
     * 【buttonInfoList】按钮数组
     */

    public String popupTemplate;
}
