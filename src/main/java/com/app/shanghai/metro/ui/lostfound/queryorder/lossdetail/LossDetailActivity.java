/*
 * Screen that shows one report's details, all read from string extras of the launching intent.
 * initView reads the extras, maps the status code to a label and a text color, fills the bound
 * text views with 无 in place of empty values, and inflates one row per item of the goodsDetails
 * JSON into the list layout. The presenter is injected and attached but given no work here, and
 * initData is empty.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.commonKeyValue;
import com.app.shanghai.metro.utils.JsonUtil;

import java.util.List;

import app.util.DateUtils;

/**
 * 遗失卡单详情
 */
public class LossDetailActivity extends BaseActivity implements BaseView {

    /**
     * Assigned by LossDetailActivity_MembersInjector; setPresenter attaches this screen to it.
     */
    LossDetailPresenter presenter;

    @BindView(R.id.lay_lossdetail_list)
    LinearLayout lay_lossdetail_list;

    @BindView(R.id.tvLossDetailListNo)
    TextView tvLossDetailListNo;// 卡单编号

    @BindView(R.id.tvLossDetailState)
    TextView tvLossDetailState;// 当前状态

    @BindView(R.id.tvLossDetailSubmitTime)
    TextView tvLossDetailSubmitTime;// 提交时间

    @BindView(R.id.tvLossDetailname)
    TextView tvLossDetailname;// 姓名

    @BindView(R.id.tvLossDetailPhone)
    TextView tvLossDetailPhone;// 联系电话

    @BindView(R.id.tvLossDetailEmail)
    TextView tvLossDetailEmail;// 邮箱

    @BindView(R.id.tvLossDetailTypeParent)
    TextView tvLossDetailTypeParent;// 卡单等级1

    @BindView(R.id.tvLossDetailTypeChild)
    TextView tvLossDetailTypeChild;// 卡单等级2

    @BindView(R.id.tvLossDetailStationLine)
    TextView tvLossDetailStationLine;// 遗失地点

    /**
     * Shows either a station id or a line id, chosen by the type extra in initView.
     */
    @BindView(R.id.tvLossDetailStationLineValue)
    TextView tvLossDetailStationLineValue;// 遗失地点

    @BindView(R.id.tvLossDetailDate)
    TextView tvLossDetailDate;

    @BindView(R.id.tvLossDetailTime)
    TextView tvLossDetailTime;

    /**
     * Copies of the intent extras, each read once in initView; an absent extra leaves its field
     * null.
     */
    String reportId;
    String status;
    String createTime;
    String lossTime;
    String name;
    String telephone;
    String email;
    String typeParent;
    String typeChild;
    String lossStationId;
    String lossLineId;
    String lostBeginTime;
    String lostEndTime;
    String type;
    String goodsDetails;

    @Override
    public int getContentLayout() {
        return R.layout.activity_loss_detail;
    }

    @Override
    public BasePresenter setPresenter() {
        // Injection from initInjector must have run first, or presenter is still null here.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.query_loss_detail_title));
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        reportId = intent.getStringExtra("reportid");
        status = intent.getStringExtra("status");//"状态为：00-待匹配；10-待分拣；20待认领；30-认领结案；40-超时结案；50-手工结案"

        // Codes 00, 10 and 20 get the opaque ARGB color 0xfffa3164, and 30, 40 and 50 get
        // 0xff565da4; calling equals on the literal keeps a null status from throwing.
        if ("00".equals(status)) {
            tvLossDetailState.setText(getString(R.string.to_be_matched));
            tvLossDetailState.setTextColor(0xfffa3164);
        } else if ("10".equals(status)) {
            tvLossDetailState.setText(getString(R.string.to_be_sorted));
            tvLossDetailState.setTextColor(0xfffa3164);
        } else if ("20".equals(status)) {
            tvLossDetailState.setText(getString(R.string.to_be_claimed));
            tvLossDetailState.setTextColor(0xfffa3164);
        } else if ("30".equals(status)) {
            tvLossDetailState.setText(getString(R.string.claim_closure));
            tvLossDetailState.setTextColor(0xff565da4);
        } else if ("40".equals(status)) {
            tvLossDetailState.setText(getString(R.string.timeout_closure));
            tvLossDetailState.setTextColor(0xff565da4);
        } else if ("50".equals(status)) {
            tvLossDetailState.setText(getString(R.string.manual_closing));
            tvLossDetailState.setTextColor(0xff565da4);
        } else {
            // Any other value, null included, is shown as is and keeps the view's current text
            // color.
            tvLossDetailState.setText(status);
        }
        createTime = intent.getStringExtra("createTime");
        lossTime = intent.getStringExtra("lossTime");
        name = intent.getStringExtra("name");
        telephone = intent.getStringExtra("telephone");
        email = intent.getStringExtra("email");
        typeParent = intent.getStringExtra("class1");
        typeChild = intent.getStringExtra("class2");
        lossStationId = intent.getStringExtra("lossStationId");
        lossLineId = intent.getStringExtra("lossLineId");
        lostBeginTime = intent.getStringExtra("lost_begintime");
        lostEndTime = intent.getStringExtra("lost_endtime");
        type = intent.getStringExtra("type");
        goodsDetails = intent.getStringExtra("goodsDetails");

        // String concatenation prints "null" after the prefix when the reportid extra is absent.
        tvLossDetailListNo.setText(getString(R.string.loss_no2) + reportId);
        // equals is called on the extra itself, so each of these eight extras must be present or a
        // NullPointerException is thrown; an empty string shows as 无.
        tvLossDetailSubmitTime.setText(createTime.equals("") ? "无" : createTime);
        tvLossDetailname.setText(name.equals("") ? "无" : name);
        tvLossDetailPhone.setText(telephone.equals("") ? "无" : telephone);
        tvLossDetailEmail.setText(email.equals("") ? "无" : email);
        tvLossDetailTypeParent.setText(typeParent.equals("") ? "无" : typeParent);
        tvLossDetailTypeChild.setText(typeChild.equals("") ? "无" : typeChild);
        tvLossDetailDate.setText(lossTime.equals("") ? "无" : lossTime);
        // Only the time of day is kept from each end, e.g. a begin value ending 09:30:00 and an
        // end value ending 11:00:00 give "09:30 - 11:00".
        tvLossDetailTime.setText(DateUtils.convertDateFormat(lostBeginTime, "yyyy/MM/dd HH:mm:ss", "HH:mm") +
                " - " + DateUtils.convertDateFormat(lostEndTime, "yyyy/MM/dd HH:mm:ss", "HH:mm"));
        tvLossDetailStationLine.setText(getString(R.string.loss_location));
        // Type "0" selects the station id; any other value, null included, shows the line id.
        if ("0".equals(type)) {
            tvLossDetailStationLineValue.setText(lossStationId);
        } else {
            tvLossDetailStationLineValue.setText(lossLineId);
        }

        // 物品详情
        List<commonKeyValue> list = JsonUtil.jsonToList(goodsDetails, commonKeyValue.class);

        // size is called without a null check, so jsonToList must return a list for any
        // goodsDetails this screen receives.
        for (int i = 0; i < list.size(); i++) {
            String itemName = list.get(i).name;
            String itemValue = list.get(i).value;
            // Each pair is logged at error level under the tag JSON.
            Log.e("JSON", itemName + " " + itemValue);
            // The row with exactly this label is skipped when its value is empty and shown under a
            // different label otherwise.
            if ("证件号（证件标识选择是则必填）".equals(itemName)) {
                if ("".equals(itemValue)) {
                    continue;
                } else {
                    itemName = "身份识别类证件号";
                }
            }
            // With a null parent the layout_ attributes on the row's root are ignored, and the
            // LinearLayout gives the row its default params in addView.
            View viewItem = this.getLayoutInflater().inflate(R.layout.activity_loss_detail_item, null);
            ((TextView) viewItem.findViewById(R.id.tv_loss_detail_item_name)).setText(itemName + "：");
            TextView tvItemValue = (TextView) viewItem.findViewById(R.id.tv_loss_detail_item_value);
            // The value is trimmed only for the emptiness test, so a blank value shows 无 while any
            // other is shown untrimmed.
            tvItemValue.setText(itemValue.trim().equals("") ? "无" : itemValue);
            lay_lossdetail_list.addView(viewItem);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
