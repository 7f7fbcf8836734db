/*
 * Contract the presenter calls back into, passing an achievement count and the achievement list.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UserAchieveInfoModel;

import java.util.List;

public interface MyAchievenemtView extends BaseView{
    void showAchievements(int count, List<UserAchieveInfoModel> achieves);
}
