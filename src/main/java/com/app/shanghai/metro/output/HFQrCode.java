/*
 * Response wrapper that adds a single qrCode string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class HFQrCode extends BaseResponse2 {
    public String qrCode;
}
