/*
 * Callbacks the list presenter uses to pass loaded apology letters and banner ads to the screen,
 * on top of BaseView.
 */
package com.app.shanghai.metro.ui.apologyletter;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ApologyLetter;
import com.app.shanghai.metro.output.BannerAd;

import java.util.List;

public interface ApologyLetterListView extends BaseView {

    void showApologyLetters(List<ApologyLetter> list);

    void showBanners(List<BannerAd> bannerUrls);
}
