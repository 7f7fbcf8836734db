/*
 * Ties the presenter base type to RidingRecordView and adds nothing of its own.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class RidingRecordBasePresenter extends BasePresenter<RidingRecordView> {

}
