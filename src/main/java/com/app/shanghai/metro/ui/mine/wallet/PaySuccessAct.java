/*
 * Payment-result screen that works without a presenter: setPresenter returns null and initInjector
 * does nothing. initData reads an Amounts object passed to the activity, shows its amount followed
 * by the yuan string, and posts its cash-pledge flag as a CashPledgeEvent on the default EventBus.
 * The title-bar action finishes the screen, and the ride button opens MainActivity on tabIndex 2.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessAct extends BaseActivity {

  @BindView(R.id.imgPayStatus)
  ImageView mImgPayStatus;
  @BindView(R.id.tvPayStatus)
  TextView mTvPayStatus;
  @BindView(R.id.tvPayMoney)
  TextView mTvPayMoney;
  @BindView(R.id.tvGotToRide)
  TextView mTvGotToRide;

  /**
   * Stays null when no Amounts was passed; then the amount text keeps its layout value and no
   * event is posted.
   */
  private Amounts amounts;


  private void onCloseClicked(View v) {
    finish();
  }

  private void onGoToRideClicked(View view) {
    Intent intent = new Intent(this, MainActivity.class);
    // MainActivity reads tabIndex and decides which tab the value 2 selects.
    intent.putExtra("tabIndex", 2);
    startActivity(intent);
  }

  @Override
  public void initInjector() {

  }

  @Override
  public void initData() {
    // The extra is cast to Amounts, so it must be one. For example, an amount of 3 is shown as 3
    // directly followed by the yuan string.
    amounts = (Amounts) MetroNavigator.getParcelableExtra3(this);
    if (amounts != null) {
      mTvPayMoney.setText(amounts.amount + getString(R.string.yuan));
      EventBus.getDefault()
          .post(new AppEvents.CashPledgeEvent(amounts.isCashPledge));
    }
  }


  @Override
  public void initView() {
    mTvGotToRide.setOnClickListener(this::onGoToRideClicked);
  }

  @Override
  public void setActionBar() {
    setActivityTitle(getString(R.string.pay_result));
    setActivityRight(getString(R.string.finish),
        this::onCloseClicked);
  }

  @Override
  public BasePresenter setPresenter() {
    return null;
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_pay_success;
  }
}
