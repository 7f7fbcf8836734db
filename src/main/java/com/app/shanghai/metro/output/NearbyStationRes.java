/*
 * Response that adds one ArrayList of Station entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class NearbyStationRes extends BaseResponse2 {
    /** 此次返回的所有Station */
    public ArrayList<Station> stList;

}
