package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * Code response; check retCode and type before using qrCode.
 */
public class QDQrCodeRsp extends BaseResponse2{

    /**
     * Code content; it may be empty when retCode reports an error.
     */
    public String qrCode;

    /**
     * 随机码(不足35为，前补0)
     */
    public String randomCode;

    /**
     * 类型，必需，不转义
     * 00：扫码返回静态码
     * 01：扫码返回滴滴车票卡号
     */
    public String type;

    /**
     * ret_code 详情：
     * 00：empower（滴滴尚未授权）
     * 01：insufficient（滴滴账户余额不足）
     * 02：areafree（该城市无免费时段）
     * 03：error（通用错误）
     */
    public String retCode;
}
