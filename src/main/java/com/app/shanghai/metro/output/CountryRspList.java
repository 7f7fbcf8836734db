/*
 * Response that adds countryList, a list of CountryRsp entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class CountryRspList extends BaseResponse2 {
    public List<CountryRsp> countryList;
}
