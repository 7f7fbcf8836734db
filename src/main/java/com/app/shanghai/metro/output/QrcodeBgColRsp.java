/*
 * Response that adds one QrcodeBgColModel colour object to BaseResponse2 as data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class QrcodeBgColRsp extends BaseResponse2 {
    /**
     * 颜色模型
     */
    public QrcodeBgColModel data;
}
