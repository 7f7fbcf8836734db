/*
 * Response wrapper with four time and arrival strings, none of them parsed here.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class GetLineRunInfoRes extends BaseResponse2 {
    public String startTime;
    public String endTime;
    public String near1st;
    public String near2nd;
}
