/*
 * Screen callbacks that VerifyPresenter drives: it supplies the verification types and chooses
 * between the input form and the verified state.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.StepIndicatorBean;
import com.app.shanghai.metro.output.VerifiedType;

import java.util.ArrayList;
import java.util.List;

public interface VerifyView extends BaseView {
   //展示步骤
   void showSteps(ArrayList<StepIndicatorBean> beans);
   void showVerifiedTypes(List<VerifiedType> verifiedTypeList);
   void showVerifyInput();
   void showVerifySuccess();
}
