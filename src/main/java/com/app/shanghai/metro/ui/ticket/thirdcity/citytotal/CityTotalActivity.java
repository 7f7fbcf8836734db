/*
 * Runs a test screen for a multi-city transit flow, where buttons fetch an access token, list
 * payment channels, request a QR code and start a payment, all through the injected DataService.
 * Two RecyclerViews use the same row layout to show organisations and payment channels. Tapping an
 * organisation row stores its ID in orgId, which the later pay-list, QR and payment calls send
 * with userId. Each request passes an ApiCallback bound to this activity, and its onSuccess
 * updates the screen, the stored token or the log.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.citytotal;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.QRCode;

import java.util.List;

public class CityTotalActivity extends BaseActivity implements BaseView {


    @Override
    public void setActionBar() {

    }
    @Override
    public void initInjector() {
        // The component fills dataService here, so this must run before any button handler calls
        // into it.
        getDataServiceComponent().inject(this);
    }
    /**
     * Package-private rather than private because CityTotalActivity_MembersInjector assigns it
     * directly from outside the class.
     */
    DataService dataService;

    @Override
    public BasePresenter setPresenter() {
        // There is no presenter; the activity calls DataService itself and acts as its own
        // BaseView.
        return null;
    }

    /**
     * Butter Knife sets these from activity_city_total through CityTotalActivity_ViewBinding,
     * which is why they are not private.
     */
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    @BindView(R.id.recyPay)
    RecyclerView recyPay;

    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;

    @Override
    public void initView() {
        // Both lists reuse the view_cityname row and its tvName text; organisation rows show
        // getOrgName().
        orgAdapter = new BaseQuickAdapter<OrgBean, BaseViewHolder>(R.layout.view_cityname) {
            @Override
            protected void convert(BaseViewHolder helper, OrgBean item) {
                helper.setText(R.id.tvName, item.getOrgName());
            }
        };
        recyclerView.setAdapter(orgAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem comes back untyped from the raw adapter, hence the cast; orgId is kept
                // in the field so later requests send it.
                OrgBean orgBean = (OrgBean) adapter.getItem(position);
                orgId = orgBean.getOrgID();
                onOrgSelected(orgId);
            }
        });

        // Payment rows put the channel text into the same tvName view.
        payAdapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.view_cityname) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                helper.setText(R.id.tvName, item.getPayChannel());
            }
        };

        recyPay.setAdapter(payAdapter);
        recyPay.setLayoutManager(new LinearLayoutManager(this));
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a channel starts the payment straight away with that row's channel, info
                // ID, pay type and card type.
                PayBean payBean = (PayBean) adapter.getItem(position);
                startPayment(payBean);
            }
        });

    }


    private BaseQuickAdapter<OrgBean, BaseViewHolder> orgAdapter;
    private BaseQuickAdapter<PayBean, BaseViewHolder> payAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_city_total;
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves all six buttons and picks the action by view ID.
     */
    @OnClick({R.id.btnInit, R.id.btnOrgList, R.id.btnStartUserReg, R.id.btnQueryRegInfo, R.id.btnGetPayList,
            R.id.btnGetQrCode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnInit:
                fetchAccessToken();
                break;
            case R.id.btnOrgList:
                loadOrgList();
                break;
            case R.id.btnStartUserReg:
                startUserRegistration(orgId);
                break;
            case R.id.btnQueryRegInfo:
                break;
            case R.id.btnGetPayList:
                loadPayChannels();
                break;
            case R.id.btnGetQrCode:
                requestQrCode();
                break;
        }
    }

    /**
     * Written by the QR listener; onSuccess reads only qrBitmap.
     */
    private String qrContent;
    private Bitmap qrBitmap;

    public void requestQrCode() {

        // The listener keeps the generated bitmap; the callback shows it once the request completes.
        dataService.getQrCode(this, orgId, "metro://citytotal", new QRCode.GetQrCodeListener() {

            @Override
            public void onBimap(Bitmap bitmap, String content) {

                qrBitmap = bitmap;
                qrContent = content;
            }

            @Override
            public void onError(String errorCode, String content) {
                // The error code alone is shown to the user.
                showMsg(errorCode);
            }

        }, new ApiCallback<QRCode>(this) {
            @Override
            protected void onSuccess(QRCode data) {
                // Shows the bitmap most recently stored by onBimap.
                ivQrcode.setImageBitmap(qrBitmap);
            }
        });
    }

    public void loadPayChannels() {

        // The request sends the current orgId and userId. setNewData replaces the whole list, so
        // repeated taps do not append duplicates.
        dataService.getPayList(this, orgId, userId, new ApiCallback<List<PayBean>>(this) {
            @Override
            protected void onSuccess(List<PayBean> data) {

                payAdapter.setNewData(data);
            }
        });
    }

    public void loadOrgList() {
    }

    /**
     * Assigned only when an organisation row is tapped.
     */
    private String orgId;

    public void onOrgSelected(final String orgId) {


    }

    /**
     * Sent together with orgId in the pay-list and payment requests.
     */
    private String userId;

    public void startUserRegistration(String orgId) {


    }

    public void startPayment(PayBean payBean) {
        dataService.startPay(this, orgId, userId, payBean.getPayChannel(), payBean.getPayInfoID(), payBean.getPayType(),
                "metro://citytotal", payBean.getCardType(), new ApiCallback<ResultInterconModel>(this) {
                    @Override
                    protected void onSuccess(ResultInterconModel data) {

                        // Only the result code is logged; nothing on screen changes.
                        LogUtil.e(data.code);
                    }
                });

    }


    public void fetchAccessToken() {


        dataService.getAccessToken(this, "YOUR_APP_ID", new ApiCallback<String>(this) {
            @Override
            protected void onSuccess(String accessToken) {
                // Stores the token in the shared AppUserInfoUitl instance instead of in this
                // activity.
                AppUserInfoUitl.getInstance().saveAccessToken(accessToken);
            }
        });
    }

}
