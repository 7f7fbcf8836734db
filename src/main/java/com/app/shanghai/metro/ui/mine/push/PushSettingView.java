/*
 * View contract for push settings: showPushConfig applies a loaded server config, and
 * cachePushSettings stores values the server accepted.
 */
package com.app.shanghai.metro.ui.mine.push;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.getPushConfigRes;

public interface PushSettingView  extends BaseView {
    void showPushConfig(getPushConfigRes res);

    void cachePushSettings(String allowed, String noDisturb, String startTime, String endTime);
}
