/*
 * Abstract presenter base that fixes the attached view type to ApologyLetterListView.
 */
package com.app.shanghai.metro.ui.apologyletter;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ApologyLetterBasePresenter extends BasePresenter<ApologyLetterListView> {
}
