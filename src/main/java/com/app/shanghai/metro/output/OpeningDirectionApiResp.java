/*
 * Response that adds one OpeningDirectionResp object to BaseResponse2 under the name data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class OpeningDirectionApiResp extends BaseResponse2 {
    public OpeningDirectionResp data;
}
