/*
 * Response with a single status code held as a String, so checks compare text such as "2" rather
 * than ints.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class SjBusStatusRes extends BaseResponse2 {
    /**
     * 0： 联网车，但车辆非上海定制公交专用车。
     * 1： 是上海定制公交专用车，但是不支持扫码或滴滴应用。
     * 2： 是上海定制公交专用车，且支持二维码应用。
     * 3： 是上海定制公交专用车，且支持滴滴乘车应用。
     * 4： 是上海定制公交专用车，且二维码和滴滴乘车都能应用。
     */
    public String status;
}
