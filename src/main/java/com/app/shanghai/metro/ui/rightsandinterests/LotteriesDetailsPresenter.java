/*
 * Presenter injected into both lottery detail activities, typed to a plain BaseView through
 * RightsBasePresenter.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.data.DataService;

public class LotteriesDetailsPresenter extends RightsBasePresenter {


    public LotteriesDetailsPresenter(DataService dataService ){

    }


}
