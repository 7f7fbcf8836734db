/*
 * Shows the user's main card and family sub-cards in a list, with each card's gate entry and exit
 * status. Tapping a card makes it the current card and opens MainActivity. initInjector supplies
 * the presenter, and setPresenter attaches this activity to it. onResume asks the presenter to
 * reload the family tickets each time the screen is shown. The presenter reports back through the
 * HomeTicketSwitchView callbacks; the close and notify results open the sure page with a
 * FamilyNotifyModel.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.output.FamilyTicketTicketModel;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

public class HomeTicketSwitchActivity extends BaseActivity implements HomeTicketSwitchView {

  @BindView(R.id.recyList)
  RecyclerView recyList;
  @BindView(R.id.tvTips)
  TextView tvTips;
  /**
   * Not a ButterKnife field; it is filled by Dagger in initInjector and must be set before
   * setPresenter attaches the view.
   */
  HomeTicketSwitchPresenter presenter;
  private BaseQuickAdapter<FamilyAccountModel, BaseViewHolder> adapter;

  private static final String plateNo = "systemsubw" + File.separator;
  private static final String openState = HomeTicketState.OPEN.getState();
  private static final String closeState = HomeTicketState.CLOSE.getState();
  private static final String inactiveState = HomeTicketState.INACTIVE.getState();

  /**
   * Opens the sure page with a model that carries only the CLOSE state; no other model fields are
   * set here.
   */
  @Override
  public void showCloseState() {
    FamilyNotifyModel data = new FamilyNotifyModel();
    data.qrCodeState = closeState;
    MetroNavigator.openHomeTicketSure(this, data);
  }

  @Override
  public void initInjector() {
    getDataServiceComponent().inject(this);
  }

  @Override
  public void initData() {
  }

  @Override
  public void initView() {
    adapter = new BaseQuickAdapter<FamilyAccountModel, BaseViewHolder>(
        R.layout.item_home_ticket) {
      @Override
      protected void convert(BaseViewHolder helper, FamilyAccountModel item) {
        // Card style depends on the index. 0 is the main card and hides the nickname. Odd
        // sub-cards such as 3 use bg_home_ticket_one, and even ones such as 4 use
        // bg_home_ticket_two.
        int qrCodeIndex = item.qrCodeIndex;

        // 处理主卡
        if (qrCodeIndex == 0) { // 处理主卡
          helper.setBackgroundRes(R.id.flback, R.drawable.bg_home_ticket_main)
              .setText(R.id.tvCard, getString(R.string.mainCard))
              .setVisible(R.id.tvNickName, false)
              .setVisible(R.id.tvNickNameIcon, false)
              .setText(R.id.tvActiveTime, "");
        } else if (qrCodeIndex % 2 == 1) { // 处理奇数副卡
          // An activeTime of 0 means no activation time, so the line is left blank. Otherwise the
          // millis are formatted as yyyy-MM-dd.
          helper.setBackgroundRes(R.id.flback, R.drawable.bg_home_ticket_one)
              .setText(R.id.tvCard, String.format(getString(R.string.otherCard), "" + item.qrCodeIndex))
              .setText(R.id.tvActiveTime, item.activeTime == 0 ? ""
                  : String.format(getString(R.string.activeTime), app.util.DateUtils.formatMillis(item.activeTime, "yyyy-MM-dd")))
              .setVisible(R.id.tvNickName, true)
              .setVisible(R.id.tvNickNameIcon, false)
          ;
        } else { // 处理偶数副卡
          helper.setBackgroundRes(R.id.flback, R.drawable.bg_home_ticket_two)
              .setText(R.id.tvCard, String.format(getString(R.string.otherCard), "" + item.qrCodeIndex))
              .setText(R.id.tvActiveTime, item.activeTime == 0 ? ""
                  : String.format(getString(R.string.activeTime), app.util.DateUtils.formatMillis(item.activeTime, "yyyy-MM-dd")))
              .setVisible(R.id.tvNickName, true)
              .setVisible(R.id.tvNickNameIcon, false)
          ;
        }

        // 是否入闸
        helper.setText(R.id.tvTopStatus, presenter.getInStatus(mContext, item.qrCodeIndex))
            .setText(R.id.tvStatus, presenter.getOutStatus(mContext, item.qrCodeIndex));
        // The text is set even when empty, so a recycled row does not keep the previous card's
        // nickname.
        if (!TextUtils.isEmpty(item.nickname)) {
          helper.setText(R.id.tvNickName, item.nickname);
        } else {
          helper.setText(R.id.tvNickName, "");
        }
      }

    };

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      /**
       * Callback method to be invoked when an item in this RecyclerView has
       * been clicked.
       *
       * @param adapter  The adapter where the click happened
       * @param view     The view that was clicked
       * @param position The position of the view in the adapter
       */
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyAccountModel item = (FamilyAccountModel) adapter.getItem(position);
        // The chosen card's index and nickname are saved first, so the opened MainActivity sees
        // the new current card.
        AppUserInfoUitl.getInstance().saveCurrentQrCodeMsg(item.qrCodeIndex, item.nickname);
        Intent intent = new Intent(HomeTicketSwitchActivity.this, MainActivity.class);
        // tabIndex 2 tells MainActivity which tab to select.
        intent.putExtra("tabIndex", 2);
        startActivity(intent);
      }
    });

    recyList.setLayoutManager(new LinearLayoutManager(this));
    // The transparent drawable serves as spacing between cards rather than as a visible line.
    recyList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg_15dp)));
    recyList.setAdapter(adapter);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onError(String errMsg) {
    showMsg(errMsg);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The list is refetched on every resume, so changes made on pages opened from here show up
    // when the user comes back.
    presenter.loadFamilyTickets();
  }

  @Override
  public void setActionBar() {
    setActivityTitle(getString(R.string.peervoteCard));
    setActivityRight(getString(R.string.setting), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The title-bar right action opens the family ticket settings page.
        MetroNavigator.openHomeTicket(HomeTicketSwitchActivity.this);
      }
    });
  }

  @Override
  public BasePresenter setPresenter() {
    // The presenter must already be injected here, or attachView fails with a null reference.
    presenter.attachView(this);
    return presenter;
  }

  @Override
  public int getContentLayout() {
    return R.layout.activity_home_ticket;
  }

  @Override
  public void showTicketList(FamilyTicketTicketModel item) {
  }

  @Override
  public void showAccountInfo(MetroPayAccountInfo info) {

  }

  @Override
  public void showNotifyResult(FamilyNotifyModel data) {
    // The presenter sets qrCodeIndex on this model before calling, so the sure page knows which
    // card it is about.
    MetroNavigator.openHomeTicketSure(this, data);
  }

  @Override
  public void showCloseFail() {
    // The failure is shown on the sure page with the CLOSEFAIL state instead of a message on this
    // screen.
    FamilyNotifyModel data = new FamilyNotifyModel();
    data.qrCodeState = HomeTicketState.CLOSEFAIL.getState();
    MetroNavigator.openHomeTicketSure(this, data);
  }
}
