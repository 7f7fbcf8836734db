/*
 * Response that adds certifyResult as a boxed Boolean, so null is possible as well as true and
 * false.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class CertifyResultRes extends BaseResponse2 {
    public Boolean certifyResult;//调增成功true 数据准备中false
}
