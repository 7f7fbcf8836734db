/*
 * Wires a testQrCode128Activity to its inflated layout. The constructor looks up each required
 * view under source, stores it in the matching activity field, and attaches a click handler to
 * five buttons; unbind reverses all of it. The field binding and listener setup run once per
 * binding object, and unbind can succeed only once, after which the activity's view fields are
 * null. All five click handlers forward to the same target.onViewClicked(View), so the activity
 * has to tell the buttons apart by the view it receives.
 */
package com.app.shanghai.metro.ui.bluetooth;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class testQrCode128Activity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. A null value marks the binding as already released, which is what
   * makes a second unbind call fail.
   */
  private testQrCode128Activity target;

  /**
   * Kept so unbind can still detach the click listener from btn_1 after the activity's btn1 field
   * has been cleared.
   */
  private View btn1View;

  private View btn2View;

  /**
   * This button and the two below have no field on the activity, so these private references are
   * the only handle unbind has to remove their listeners.
   */
  private View btn3View;

  private View btnDataMacTestView;

  private View btnDataMacIntoCodeView;

  public testQrCode128Activity_ViewBinding(final testQrCode128Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, when the id is absent under
    // source or the view is not an EditText. A layout missing any of these ids therefore makes
    // construction fail instead of leaving a null field for later code to trip on.
    target.edtZhanghuOs = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_os, "field 'edtZhanghuOs'", EditText.class);
    target.edtZhanghuMac = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_mac, "field 'edtZhanghuMac'", EditText.class);
    target.edtZhanghuToken = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_token, "field 'edtZhanghuToken'", EditText.class);
    target.edtZhanghuRenzhengma = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_renzhengma, "field 'edtZhanghuRenzhengma'", EditText.class);
    target.edtZhanghuFakaMac = Utils.findRequiredViewAsType(source, R.id.edt_zhanghu_faka_mac, "field 'edtZhanghuFakaMac'", EditText.class);
    target.edtYingyongChezhan = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_chezhan, "field 'edtYingyongChezhan'", EditText.class);
    target.edtYingyongKaLeixing = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_ka_leixing, "field 'edtYingyongKaLeixing'", EditText.class);
    target.edtYingyongBiaozhi = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_biaozhi, "field 'edtYingyongBiaozhi'", EditText.class);
    target.edtYingyongInCode = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_in_code, "field 'edtYingyongInCode'", EditText.class);
    target.edtYingyongInTime = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_in_time, "field 'edtYingyongInTime'", EditText.class);
    target.edtYingyongOutCode = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_out_code, "field 'edtYingyongOutCode'", EditText.class);
    target.edtYingyongOutTime = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_out_time, "field 'edtYingyongOutTime'", EditText.class);
    target.edtYingyongMoney = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_money, "field 'edtYingyongMoney'", EditText.class);
    target.edtYingyongAllMoney = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_all_money, "field 'edtYingyongAllMoney'", EditText.class);
    target.edtYingyongAllCount = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_all_count, "field 'edtYingyongAllCount'", EditText.class);
    target.edtYingyongGuochengMac = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_guocheng_mac, "field 'edtYingyongGuochengMac'", EditText.class);
    target.edtYingyongRqCodeCount = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_rq_code_count, "field 'edtYingyongRqCodeCount'", EditText.class);
    target.edtYingyongCifuflag = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_cifuflag, "field 'edtYingyongCifuflag'", EditText.class);
    target.edtYingyongCifuNo = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_cifu_no, "field 'edtYingyongCifuNo'", EditText.class);
    target.edtYingyongCifuDealTime = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_cifu_deal_time, "field 'edtYingyongCifuDealTime'", EditText.class);
    target.edtYingyongYuliu = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_yuliu, "field 'edtYingyongYuliu'", EditText.class);
    target.edtYingyongDayUsesCount = Utils.findRequiredViewAsType(source, R.id.edt_yingyong_day_uses_count, "field 'edtYingyongDayUsesCount'", EditText.class);
    target.edtSubType = Utils.findRequiredViewAsType(source, R.id.edt_subType, "field 'edtSubType'", EditText.class);
    target.edtEnableTime = Utils.findRequiredViewAsType(source, R.id.edt_enableTime, "field 'edtEnableTime'", EditText.class);
    target.edtLines = Utils.findRequiredViewAsType(source, R.id.edt_lines, "field 'edtLines'", EditText.class);
    target.edtStations = Utils.findRequiredViewAsType(source, R.id.edt_stations, "field 'edtStations'", EditText.class);
    target.edtScopeFlag = Utils.findRequiredViewAsType(source, R.id.edt_scopeFlag, "field 'edtScopeFlag'", EditText.class);
    target.edtValidTime = Utils.findRequiredViewAsType(source, R.id.edt_validTime, "field 'edtValidTime'", EditText.class);
    target.edtDefaultValue = Utils.findRequiredViewAsType(source, R.id.edt_defaultValue, "field 'edtDefaultValue'", EditText.class);
    target.edtExtendMac = Utils.findRequiredViewAsType(source, R.id.edt_extendMac, "field 'edtExtendMac'", EditText.class);
    target.edtAnquanYouxiao = Utils.findRequiredViewAsType(source, R.id.edt_anquan_youxiao, "field 'edtAnquanYouxiao'", EditText.class);
    target.edtAnquanFensan = Utils.findRequiredViewAsType(source, R.id.edt_anquan_fensan, "field 'edtAnquanFensan'", EditText.class);
    target.edtAnquanRenzheng = Utils.findRequiredViewAsType(source, R.id.edt_anquan_renzheng, "field 'edtAnquanRenzheng'", EditText.class);
    // For a button that needs both a field and a click handler, the view is found once, cast for
    // the field, and kept as a raw View for listener removal. The description string covers both
    // uses, so a failure names the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so rapid taps reach onViewClicked once. The clicked view is passed
    // through so the shared handler sees which button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // txtLog, edt_data_mac_key and txt_data_mac_log get no listener. A missing id or a wrong type
    // fails the same way as the EditText lookups above.
    target.txtLog = Utils.findRequiredViewAsType(source, R.id.txt_log, "field 'txtLog'", TextView.class);
    target.edt_data_mac_key = Utils.findRequiredViewAsType(source, R.id.edt_data_mac_key, "field 'edt_data_mac_key'", EditText.class);
    target.txt_data_mac_log = Utils.findRequiredViewAsType(source, R.id.txt_data_mac_log, "field 'txt_data_mac_log'", TextView.class);
    // btn_3 is looked up only for its click handler. The activity gets no field for it, so code
    // there can reach this button only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data_mac_test, "method 'onViewClicked'");
    btnDataMacTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_data_mac_into_code, "method 'onViewClicked'");
    btnDataMacIntoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * unbind reads target into a local, then nulls this.target before anything else, so a repeated
   * call throws IllegalStateException instead of clearing fields twice. It then sets every
   * activity field assigned in the constructor back to null.
   */
  @Override
  public void unbind() {
    testQrCode128Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of clearing fields and removing listeners does not change behaviour. The handlers
    // reach the activity through the final constructor parameter they captured, not through
    // this.target, so a click still dispatches until its listener is removed below.
    target.edtZhanghuOs = null;
    target.edtZhanghuMac = null;
    target.edtZhanghuToken = null;
    target.edtZhanghuRenzhengma = null;
    target.edtZhanghuFakaMac = null;
    target.edtYingyongChezhan = null;
    target.edtYingyongKaLeixing = null;
    target.edtYingyongBiaozhi = null;
    target.edtYingyongInCode = null;
    target.edtYingyongInTime = null;
    target.edtYingyongOutCode = null;
    target.edtYingyongOutTime = null;
    target.edtYingyongMoney = null;
    target.edtYingyongAllMoney = null;
    target.edtYingyongAllCount = null;
    target.edtYingyongGuochengMac = null;
    target.edtYingyongRqCodeCount = null;
    target.edtYingyongCifuflag = null;
    target.edtYingyongCifuNo = null;
    target.edtYingyongCifuDealTime = null;
    target.edtYingyongYuliu = null;
    target.edtYingyongDayUsesCount = null;
    target.edtSubType = null;
    target.edtEnableTime = null;
    target.edtLines = null;
    target.edtStations = null;
    target.edtScopeFlag = null;
    target.edtValidTime = null;
    target.edtDefaultValue = null;
    target.edtExtendMac = null;
    target.edtAnquanYouxiao = null;
    target.edtAnquanFensan = null;
    target.edtAnquanRenzheng = null;
    target.btn1 = null;
    target.btn2 = null;
    target.txtLog = null;
    target.edt_data_mac_key = null;
    target.txt_data_mac_log = null;

    // Removing each listener drops the anonymous handler that captured the activity, so the button
    // no longer refers to it. Nulling the private field then drops this object's own reference to
    // the view.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btnDataMacTestView.setOnClickListener(null);
    btnDataMacTestView = null;
    btnDataMacIntoCodeView.setOnClickListener(null);
    btnDataMacIntoCodeView = null;
  }
}
