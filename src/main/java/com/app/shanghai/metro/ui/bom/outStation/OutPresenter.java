/*
 * Presenter for the exit screen; it adds nothing and passes the DataService to
 * InActivityPresenterImpl.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.ui.bom.inStation.InActivityPresenterImpl;

public class OutPresenter extends InActivityPresenterImpl {
    public OutPresenter(DataService dataService) {
        super(dataService);
    }
}
