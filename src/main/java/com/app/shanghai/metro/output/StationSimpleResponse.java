/*
 * Response wrapper holding a single StationSimpleRsp in its result field.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class StationSimpleResponse extends BaseResponse2 {
    public  StationSimpleRsp  result;
}
