/*
 * Abstract presenter base that fixes its view type to MyAchievenemtView.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class MyAchievenemtBasePresenter extends BasePresenter<MyAchievenemtView> {
}
