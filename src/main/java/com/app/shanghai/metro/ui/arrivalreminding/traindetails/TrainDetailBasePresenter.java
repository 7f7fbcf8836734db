/*
 * Abstract base that ties train detail presenters to TrainDetailMvpView through BasePresenter.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class TrainDetailBasePresenter extends BasePresenter<TrainDetailMvpView> {

}
