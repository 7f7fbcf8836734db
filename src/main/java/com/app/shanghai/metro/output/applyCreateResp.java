/*
 * Response with lossId and count, both kept as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class applyCreateResp extends BaseResponse2{
    public String lossId;
    public String count;
}
