/*
 * Response wrapper with a station number and a position text plus its English form.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class TplatformFacilityRes extends BaseResponse2 {
    public String stNo;
    public String position;
    public String positionEn;

}
