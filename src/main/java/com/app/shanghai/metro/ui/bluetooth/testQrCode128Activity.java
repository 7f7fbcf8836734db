package com.app.shanghai.metro.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SDCardHelper;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.github.yoojia.fireeye.FireEye;
import com.github.yoojia.fireeye.Form;
import com.github.yoojia.fireeye.ValuePattern;

import java.util.List;

/**
 * Test screen for editing the 33 fields of the 128 QR code, recomputing the auth code and extended
 * MAC, and saving the encrypted field string to local storage.
 */
public class testQrCode128Activity extends Activity {

    @BindView(R.id.edt_zhanghu_os)
    EditText edtZhanghuOs;
    @BindView(R.id.edt_zhanghu_mac)
    EditText edtZhanghuMac;
    @BindView(R.id.edt_zhanghu_token)
    EditText edtZhanghuToken;
    @BindView(R.id.edt_zhanghu_renzhengma)
    EditText edtZhanghuRenzhengma;
    @BindView(R.id.edt_zhanghu_faka_mac)
    EditText edtZhanghuFakaMac;
    @BindView(R.id.edt_yingyong_chezhan)
    EditText edtYingyongChezhan;
    @BindView(R.id.edt_yingyong_ka_leixing)
    EditText edtYingyongKaLeixing;
    @BindView(R.id.edt_yingyong_biaozhi)
    EditText edtYingyongBiaozhi;
    @BindView(R.id.edt_yingyong_in_code)
    EditText edtYingyongInCode;
    @BindView(R.id.edt_yingyong_in_time)
    EditText edtYingyongInTime;
    @BindView(R.id.edt_yingyong_out_code)
    EditText edtYingyongOutCode;
    @BindView(R.id.edt_yingyong_out_time)
    EditText edtYingyongOutTime;
    @BindView(R.id.edt_yingyong_money)
    EditText edtYingyongMoney;
    @BindView(R.id.edt_yingyong_all_money)
    EditText edtYingyongAllMoney;
    @BindView(R.id.edt_yingyong_all_count)
    EditText edtYingyongAllCount;
    @BindView(R.id.edt_yingyong_guocheng_mac)
    EditText edtYingyongGuochengMac;
    @BindView(R.id.edt_yingyong_rq_code_count)
    EditText edtYingyongRqCodeCount;
    @BindView(R.id.edt_yingyong_cifuflag)
    EditText edtYingyongCifuflag;
    @BindView(R.id.edt_yingyong_cifu_no)
    EditText edtYingyongCifuNo;
    @BindView(R.id.edt_yingyong_cifu_deal_time)
    EditText edtYingyongCifuDealTime;
    @BindView(R.id.edt_yingyong_yuliu)
    EditText edtYingyongYuliu;
    @BindView(R.id.edt_anquan_renzheng)
    EditText edtAnquanRenzheng;
    @BindView(R.id.txt_log)
    TextView txtLog;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.edt_data_mac_key)
    EditText edt_data_mac_key;
    @BindView(R.id.txt_data_mac_log)
    TextView txt_data_mac_log;


    //------------------------------------------------区域认证输入框开始--------------------------------------------------------------------

    @BindView(R.id.edt_yingyong_day_uses_count)
    EditText edtYingyongDayUsesCount;   //日累计使用次数 上限
    @BindView(R.id.edt_subType)
    EditText edtSubType;

    @BindView(R.id.edt_enableTime)
    EditText edtEnableTime;

    @BindView(R.id.edt_lines)
    EditText edtLines;

    @BindView(R.id.edt_stations)
    EditText edtStations;

    @BindView(R.id.edt_scopeFlag)
    EditText edtScopeFlag;

    @BindView(R.id.edt_validTime)
    EditText edtValidTime;

    @BindView(R.id.edt_defaultValue)
    EditText edtDefaultValue;

    @BindView(R.id.edt_extendMac)
    EditText edtExtendMac;

    @BindView(R.id.edt_anquan_youxiao)
    EditText edtAnquanYouxiao;

    @BindView(R.id.edt_anquan_fensan)
    EditText edtAnquanFensan;

    //------------------------------------------------区域认证输入框结束--------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity128);
        ButterKnife.bind(this);

        // List positions 0..32 map one-to-one onto the inputs below, in the same order that
        // collectFormText concatenates them. Index 29 is the extended MAC and index 32 is the auth
        // code, and the click handlers read both back by position. Adding or reordering a field
        // means changing all three places together.
        List<String> values = MetroQrCode128Operator.getFieldList();

        edtZhanghuOs.setText(values.get(0));
        edtZhanghuMac.setText(values.get(1));
        edtZhanghuToken.setText(values.get(2));
        edtZhanghuRenzhengma.setText(values.get(3));
        edtZhanghuFakaMac.setText(values.get(4));
        edtYingyongChezhan.setText(values.get(5));
        edtYingyongKaLeixing.setText(values.get(6));
        edtYingyongBiaozhi.setText(values.get(7));
        edtYingyongInCode.setText(values.get(8));
        edtYingyongInTime.setText(values.get(9));
        edtYingyongOutCode.setText(values.get(10));
        edtYingyongOutTime.setText(values.get(11));
        edtYingyongMoney.setText(values.get(12));
        edtYingyongAllMoney.setText(values.get(13));
        edtYingyongAllCount.setText(values.get(14));
        edtYingyongGuochengMac.setText(values.get(15));
        edtYingyongRqCodeCount.setText(values.get(16));
        edtYingyongCifuflag.setText(values.get(17));
        edtYingyongCifuNo.setText(values.get(18));
        edtYingyongCifuDealTime.setText(values.get(19));
        edtYingyongYuliu.setText(values.get(20));


        //-----------区域认证start
        edtYingyongDayUsesCount.setText(values.get(21));
        edtSubType.setText(values.get(22));
        edtEnableTime.setText(values.get(23));
        edtLines.setText(values.get(24));
        edtStations.setText(values.get(25));
        edtScopeFlag.setText(values.get(26));
        edtValidTime.setText(values.get(27));
        edtDefaultValue.setText(values.get(28));
        edtExtendMac.setText(values.get(29));
        edtAnquanYouxiao.setText(values.get(30));
        edtAnquanFensan.setText(values.get(31));
        //-----------区域认证end


        edtAnquanRenzheng.setText(values.get(32));

        //保存数据 mac 秘钥
        edt_data_mac_key.setText(SharedPrefUtils.getSpInstance().getProp(testQrCode128Activity.this, AppUserInfoUitl.getInstance().getMobile() + "128dataMacKey"));
    }


    /**
     * Fire Eye 验证
     */
    private boolean validateForm() {
        // Both bounds are set to the same width for every field, so the concatenated string only
        // lines up with the list positions when each field is entered at full width.
        View v = findViewById(R.id.form);

        Form vaFind = new Form(v);
        FireEye vaMa = new FireEye(this);
        vaMa.add(vaFind.byId(R.id.edt_zhanghu_os), ValuePattern.MaxLength.setValue(2), ValuePattern.MinLength.setValue(2));
        vaMa.add(vaFind.byId(R.id.edt_zhanghu_mac), ValuePattern.MaxLength.setValue(12), ValuePattern.MinLength.setValue(12));
        vaMa.add(vaFind.byId(R.id.edt_zhanghu_token), ValuePattern.MaxLength.setValue(20), ValuePattern.MinLength.setValue(20));
        vaMa.add(vaFind.byId(R.id.edt_zhanghu_renzhengma), ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_zhanghu_faka_mac), ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_chezhan), ValuePattern.MaxLength.setValue(4), ValuePattern.MinLength.setValue(4));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_ka_leixing), ValuePattern.MaxLength.setValue(2), ValuePattern.MinLength.setValue(2));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_biaozhi), ValuePattern.MaxLength.setValue(2), ValuePattern.MinLength.setValue(2));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_in_code), ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_in_time), ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_out_code), ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_out_time), ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_money), ValuePattern.MaxLength.setValue(4), ValuePattern.MinLength.setValue(4));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_all_money), ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_all_count), ValuePattern.MaxLength.setValue(4), ValuePattern.MinLength.setValue(4));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_guocheng_mac), ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_rq_code_count), ValuePattern.MaxLength.setValue(4), ValuePattern.MinLength.setValue(4));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_cifuflag), ValuePattern.MaxLength.setValue(2), ValuePattern.MinLength.setValue(2));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_cifu_no), ValuePattern.MaxLength.setValue(4), ValuePattern.MinLength.setValue(4));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_cifu_deal_time), ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_yingyong_yuliu), ValuePattern.MaxLength.setValue(2), ValuePattern.MinLength.setValue(2));


        //-----------区域认证start
        vaMa.add(vaFind.byId(R.id.edt_yingyong_day_uses_count),  ValuePattern.MaxLength.setValue(2), ValuePattern.MinLength.setValue(2));
        vaMa.add(vaFind.byId(R.id.edt_subType),  ValuePattern.MaxLength.setValue(2), ValuePattern.MinLength.setValue(2));
        vaMa.add(vaFind.byId(R.id.edt_enableTime),  ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_lines),  ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_stations),  ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_scopeFlag),  ValuePattern.MaxLength.setValue(2), ValuePattern.MinLength.setValue(2));
        vaMa.add(vaFind.byId(R.id.edt_validTime),  ValuePattern.MaxLength.setValue(4), ValuePattern.MinLength.setValue(4));
        // Both bounds here are (4 + 2 + 2 + 8) * 3 = 48 characters.
        vaMa.add(vaFind.byId(R.id.edt_defaultValue),  ValuePattern.MaxLength.setValue((4 + 2 + 2 + 8) * 3), ValuePattern.MinLength.setValue((4 + 2 + 2 + 8) * 3));
        vaMa.add(vaFind.byId(R.id.edt_extendMac),  ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_anquan_youxiao),  ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        vaMa.add(vaFind.byId(R.id.edt_anquan_fensan),  ValuePattern.MaxLength.setValue(16), ValuePattern.MinLength.setValue(16));
        vaMa.add(vaFind.byId(R.id.edt_anquan_renzheng),  ValuePattern.MaxLength.setValue(8), ValuePattern.MinLength.setValue(8));
        //-----------区域认证end


        if (!vaMa.test().passed){
            return false;
        }
        return true;
    }


    /**
     * 收集二维码信息
     */
    private String collectFormText() {
        // Fields are trimmed and joined with no separator, so field boundaries exist only through
        // the fixed widths checked in validateForm.
        String field = "";

        field += edtZhanghuOs.getText().toString().trim();
        field += edtZhanghuMac.getText().toString().trim();
        field += edtZhanghuToken.getText().toString().trim();
        field += edtZhanghuRenzhengma.getText().toString().trim();
        field += edtZhanghuFakaMac.getText().toString().trim();
        field += edtYingyongChezhan.getText().toString().trim();
        field += edtYingyongKaLeixing.getText().toString().trim();
        field += edtYingyongBiaozhi.getText().toString().trim();
        field += edtYingyongInCode.getText().toString().trim();
        field += edtYingyongInTime.getText().toString().trim();
        field += edtYingyongOutCode.getText().toString().trim();
        field += edtYingyongOutTime.getText().toString().trim();
        field += edtYingyongMoney.getText().toString().trim();
        field += edtYingyongAllMoney.getText().toString().trim();
        field += edtYingyongAllCount.getText().toString().trim();
        field += edtYingyongGuochengMac.getText().toString().trim();
        field += edtYingyongRqCodeCount.getText().toString().trim();
        field += edtYingyongCifuflag.getText().toString().trim();
        field += edtYingyongCifuNo.getText().toString().trim();
        field += edtYingyongCifuDealTime.getText().toString().trim();
        field += edtYingyongYuliu.getText().toString().trim();


        //-----------区域认证start
        field += edtYingyongDayUsesCount.getText().toString().trim();
        field += edtSubType.getText().toString().trim();
        field += edtEnableTime.getText().toString().trim();
        field += edtLines.getText().toString().trim();
        field += edtStations.getText().toString().trim();
        field += edtScopeFlag.getText().toString().trim();
        field += edtValidTime.getText().toString().trim();
        field += edtDefaultValue.getText().toString().trim();
        field += edtExtendMac.getText().toString().trim();
        field += edtAnquanYouxiao.getText().toString().trim();
        field += edtAnquanFensan.getText().toString().trim();
        //-----------区域认证end

        field += edtAnquanRenzheng.getText().toString().trim();
        return field;
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_data_mac_test, R.id.btn_data_mac_into_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                if (validateForm()){

                    //比较认证码 ， 不一样才  firstRefresh  = false
                    if (!(MetroQrCode128Operator.getFieldList().get(32).equals(edtAnquanRenzheng.getText().toString().trim()))) {

                        PeripheralActivity128.firstRefresh = false;
                    }
                    else {
                        PeripheralActivity128.firstRefresh = true;


                        // This recomputes from the edited fields. The new auth code at index 32 is
                        // written back so that the save below includes it.
                        MetroQrCode128Operator.restoreQrCode(collectFormText(), false);
                        //回写认证码
                        edtAnquanRenzheng.setText(MetroQrCode128Operator.getFieldList().get(32));
                    }

                    try {

                        // This runs after any write-back, so the file holds the recomputed code in
                        // the refresh case. The file name depends on the user's metropayType, so
                        // each type has its own file.
                        String res = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(PeripheralActivity128.mobile, collectFormText()).getBytes(),
                                PeripheralActivity128.testDirName, PeripheralActivity128.md5Mobile + AppUserInfoUitl.getInstance().getUserInfo().metropayType + PeripheralActivity128.qrFileName);

                        // An empty result means the save succeeded. Anything else is shown to the
                        // user as the failure reason.
                        if (res.equals("")) {

                            // This is cleared only after a successful save. A failed save or an
                            // exception leaves it unchanged.
                            PeripheralActivity128.firstRefreshDone = false;

                            Toast.makeText(testQrCode128Activity.this, "写入本地二维码数据成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(testQrCode128Activity.this, "写入本地二维码数据失败:" + res, Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        Toast.makeText(testQrCode128Activity.this, "写入本地二维码数据异常", Toast.LENGTH_SHORT).show();
                    }


                }
                break;
            case R.id.btn_2:
                if (validateForm()) {
                    String log = "";

                    // This only computes and displays the code. Nothing is stored and no field is
                    // changed.
                    String authCode  = MetroQrCode128Operator.calcAuthCode(collectFormText());
                    log += "应用区认证码:" + authCode + "\n";

                    txtLog.setText(log);
                }
                break;
            case R.id.btn_3:
                finish();
                break;
            case R.id.btn_data_mac_into_code:

                //确保扩展new mac存在

                if (!(TextUtils.isEmpty(txt_data_mac_log.getText().toString()))){

                    // Trimming drops the newline that btn_data_mac_test appends. The value is
                    // upper-cased before it enters the form string.
                    edtExtendMac.setText(txt_data_mac_log.getText().toString().trim().toUpperCase());


                    //再次重新计算
                    PeripheralActivity128.firstRefresh = true;

                    // This recomputes with the new extended MAC. Index 29 is then read back, so
                    // the field shows the value the operator kept rather than the pasted one.
                    MetroQrCode128Operator.restoreQrCode(collectFormText(), false);
                    //回写new mac(覆盖旧mac)
                    edtExtendMac.setText(MetroQrCode128Operator.getFieldList().get(29));
                    //回写认证码
                    edtAnquanRenzheng.setText(MetroQrCode128Operator.getFieldList().get(32));


                    try {

                         String res = SDCardHelper.saveFileToSDCardCustomDir(AesCrypto.encrypt(PeripheralActivity128.mobile, collectFormText()).getBytes(),
                                 PeripheralActivity128.testDirName, PeripheralActivity128.md5Mobile + AppUserInfoUitl.getInstance().getUserInfo().metropayType + PeripheralActivity128.qrFileName);

                        if (res.equals("")) {

                            PeripheralActivity128.firstRefreshDone = false;

                            Toast.makeText(testQrCode128Activity.this, "写入本地二维码数据成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(testQrCode128Activity.this, "写入本地二维码数据失败:" + res, Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        Toast.makeText(testQrCode128Activity.this, "写入本地二维码数据异常", Toast.LENGTH_SHORT).show();
                    }

                }
                else {

                    //扩展mac 为空 ，提示先计算mac
                    Toast.makeText(testQrCode128Activity.this,"请先计算扩展 Mac",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_data_mac_test:


                // The key is upper-cased before it is stored and used, so the stored value is
                // always upper case.
                String keyString = edt_data_mac_key.getText().toString().trim().toUpperCase();
                // An empty key stores nothing and computes nothing, so the previously saved key
                // stays in place.
                if (!TextUtils.isEmpty(keyString))
                {
                    SharedPrefUtils.getSpInstance().putProp(testQrCode128Activity.this, AppUserInfoUitl.getInstance().getMobile() + "128dataMacKey", keyString);

                    // The MAC is computed over the current form text as typed, with no
                    // validateForm check, so short fields still go into the calculation.
                    String dataMacLog = MetroQrCode128Operator.calcSegmentMac(keyString,collectFormText());
                    txt_data_mac_log.setText(dataMacLog + "\n");

                }
                else {
                    Toast.makeText(testQrCode128Activity.this, "请输入秘钥", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
