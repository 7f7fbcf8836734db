/*
 * Contract for the subscription screen: BaseView plus showBindInfo, which the presenter calls with
 * the combined binding and line data.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetroLetterBindInfo;

public interface EmailSubscriptionView extends BaseView{


    void showBindInfo(MetroLetterBindInfo bindInfo);


}
