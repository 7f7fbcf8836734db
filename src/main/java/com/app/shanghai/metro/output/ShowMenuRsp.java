package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * false is also the default when the field is missing.
 */
public class ShowMenuRsp extends BaseResponse2 {
    /**
     * true: 有资质
     * false : 没资质
     */
    public boolean data;
}
