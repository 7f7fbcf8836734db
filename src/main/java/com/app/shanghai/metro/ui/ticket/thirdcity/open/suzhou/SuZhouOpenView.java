/*
 * Callbacks SuZhouOpenPresenter uses to drive the fragment, on top of the loading and message
 * methods inherited from BaseView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import com.app.shanghai.metro.base.BaseView;

public interface SuZhouOpenView extends BaseView {
  void showOpenSuccess();

  void openPayPage(String url);

  void openSzCity();

  void showNoticeDialog(String course);

  void markOpened();
}
