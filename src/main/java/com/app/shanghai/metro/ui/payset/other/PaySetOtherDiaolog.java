/*
 * Dialog with a wheel picker bound by Butter Knife and a click handler bound to the cancel view.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.app.Dialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

public class PaySetOtherDiaolog extends Dialog {

  @BindView(R.id.weelPaySet)
  WheelPicker weelPaySet;

  protected PaySetOtherDiaolog() {
    super(null);
  }

  @OnClick(R.id.tvCancle)
  public void onViewClicked(View view) {
    throw null;
  }
}
