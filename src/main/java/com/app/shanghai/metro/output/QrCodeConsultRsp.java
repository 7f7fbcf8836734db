/*
 * Adds a boxed Boolean enable and a thirdId string; enable may be null.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class QrCodeConsultRsp extends BaseResponse2 {
    public Boolean enable;

    public String thirdId;
}
