/*
 * Presenter for the common open page. Its constructor takes a DataService but keeps no reference
 * to it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.app.shanghai.metro.data.DataService;

public class ThirdCityCommonOpenPresenter extends ThirdCityBasePresenter {

    public ThirdCityCommonOpenPresenter(DataService dataService) {
        super();
    }
}
