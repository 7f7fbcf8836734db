/*
 * Test screen that builds one entry or exit travel record from a typed station code and name and
 * stores it. Choosing a radio button sets recordMark. clickListener needs the mark and both text
 * fields before commitRecord runs. commitRecord fills the in side or the out side of a
 * TravelRecordModel according to the mark, saves it through DayTickGuard and then starts the
 * station service. BaseActivity drives the lifecycle hooks, and no presenter is used.
 */
package com.app.shanghai.metro.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import abc.travel.DayTickGuard;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordTestActivity extends BaseActivity {
    
    
    @BindView(R.id.recordTypeRadioGroup)
    RadioGroup recordTypeRadioGroup;
    @BindView(R.id.stationCodeEd)
    EditText stationCodeEd;
    @BindView(R.id.stationNameEd)
    EditText stationNameEd;
    @BindView(R.id.recordCommitBtn)
    Button recordCommitBtn;
    
    
    /**
     * Stays null until a radio button is chosen, and the commit check rejects that case.
     */
    private String recordMark;
    
    /**
     * Formats the in or out time as year-month-day hour:minute:second in the default locale and
     * time zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    @Override
    public void setActionBar() {
        setActivityTitle("进出站记录测试");
    }
    
    @Override
    public BasePresenter setPresenter() {
        return null;
    }
    
    @Override
    public int getContentLayout() {
        return R.layout.activity_record_test;
    }
    
    @Override
    public void initInjector() {
    
    }
    
    @Override
    public void initView() {
        recordTypeRadioGroup.setOnCheckedChangeListener(( group, checkedId ) -> onRecordTypeChanged(group, checkedId));
    }
    
    /**
     * Any checked id other than the two buttons leaves the previous mark in place.
     */
    private void onRecordTypeChanged( RadioGroup group, int checkedId ) {
        if (checkedId == R.id.inRecordButton) {
            recordMark = "01000000";
        } else if (checkedId == R.id.outRecordButton) {
            recordMark = "10000000";
        }
    }
    
    @Override
    public void initData() {
    
    }
    
    @OnClick({R.id.recordCommitBtn})
    void clickListener( View view ) {
        switch (view.getId()) {
            case R.id.recordCommitBtn:
                // Checks run in the order code, name, type, so only the first missing item is
                // reported.
                if (TextUtils.isEmpty(stationCodeEd.getText().toString())) {
                    showFailToast("请输入站点code");
                    return;
                }
                if (TextUtils.isEmpty(stationNameEd.getText().toString())) {
                    showFailToast("请输入站点名");
                    return;
                }
                if (TextUtils.isEmpty(recordMark)) {
                    showFailToast("请选择进出站类型");
                    return;
                }
                commitRecord();
                break;
        }
    }
    
    
    /**
     * recordMark is already known to be one of the two marks here, because clickListener returns
     * early when it is empty.
     */
    private void commitRecord() {
        String stationName = stationNameEd.getText().toString();
        String stationCode = stationCodeEd.getText().toString();
        
        TravelRecordModel model = new TravelRecordModel();
        
        model.setMobile(AppUserInfoUitl.getInstance().getMobile());
        // The serial number is the current epoch time in milliseconds as a decimal string, so two
        // commits in the same millisecond get the same number.
        model.setSerialNo(new Date().getTime() + "");
        if (recordMark.equals("01000000")) {
            model.setInStationName(stationName);
            // The number is the code with a fixed suffix: code 0112 gives 01121234. The Temp field
            // joins name and code with a space, giving "name 0112".
            model.setInNumber(stationCode + "1234");
            model.setInStationNameTemp(stationName + " " + stationCode);
            model.setInTime(timeFormat.format(new Date()));
        } else if (recordMark.equals("10000000")) {
            model.setOutStationName(stationName);
            model.setOutNumber(stationCode + "1234");
            model.setOutStationNameTemp(stationName + " " + stationCode);
            model.setOutTime(timeFormat.format(new Date()));
        }
        model.setMark(recordMark);
        // Card type is always D2. The fuka index and the account token come from the currently
        // selected QR account.
        model.setCardType("D2");
        model.setIsFuKa(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
        model.setAccountToken(AppUserInfoUitl.getInstance().getCurrentQrCodeAccountToken());
    
        // The record is saved first, and only then is the station service started, with this
        // activity as the context.
        DayTickGuard.saveTravelRecord(this, model);
        MetroNavigator.startStationService(this);
    }
}
