/*
 * The contract the presenter uses to hand the activity letter lists and sectioned rows.
 */
package com.app.shanghai.metro.ui.user.country;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.CountryRsp;

import java.util.List;

public interface ChooseCountryView extends BaseView {

    void showCountries(List<String> letters, List<CountryItem<CountryRsp>> items);
}
