/*
 * Runs the Chongqing pay-channel screen: it checks the city sign status, reloads the channel list,
 * starts signing through each channel's handoff, confirms a sign once the list shows it, and
 * terminates contracts. querySignStatus leads to refreshPayChannels. signChannel records
 * pendingPayChannel and pendingPayMethod, which resumePendingSign reads later before it calls
 * confirmChannel. A successful confirm and every terminate end by reloading the list, so the view
 * then shows the statuses the service returns.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.CQ_GetPayChannelList;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Drives Chongqing channel signing, confirming and termination. Signing hands off to UnionPay,
 * Alipay or a WeChat mini program.
 */
public class ChongQingPayListPresenter extends ChongQingPayListBasePresenter {

    private DataService dataService;
    /**
     * Converted to a string once and sent with both the sign-status query and the sign request.
     */
    private String cityCode = CityCode.CityCodeCq.getCityCode() + "";//citycode
    /**
     * Set only after a successful sign response. It holds the method name later passed to
     * confirmChannel.
     */
    private String pendingPayMethod;//需要验证的支付方式
    /**
     * The channel code of that sign, matched against the list once the user is back.
     */
    private String pendingPayChannel;

    public ChongQingPayListPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    private void openAlipayUrl(String url) {
        // The url is opened only when some app handles the alipays scheme; otherwise the user is
        // asked to install Alipay and nothing is opened.
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(url + "");
            intent.setData(contentUrl);
            view.context().startActivity(intent);
        } else {
            view.showMsg("请先安装支付宝");
        }
    }

    //判断支付宝是否安装
    private boolean isAlipayInstalled() {
        boolean isAliInstall;
        // Without an attached view there is no context to get a package manager from, so the
        // answer is false.
        if (view == null) {
            isAliInstall = false;
        } else {
            PackageManager managerPath = view.context().getPackageManager();
            //查询intent是否注册
            Intent aliPayIntent = new Intent("android.intent.action.VIEW");
            aliPayIntent.setData(Uri.parse("alipays://"));
            List<ResolveInfo> info = managerPath.queryIntentActivities(aliPayIntent, 64);
            // Any activity that resolves a VIEW intent for alipays counts as installed; a null or
            // empty result counts as not installed.
            isAliInstall = info != null && info.size() > 0;
        }
        return isAliInstall;
    }

    /**
     * Reloads the list without filtering, so channels with every status reach the view, unlike in
     * the charge-back presenter.
     */
    void refreshPayChannels() {
        dataService.getCqPayChannelList(new BaseObserver<CQ_GetPayChannelList>(view) {
            @Override
            protected void onSuccess(CQ_GetPayChannelList data) {
                view.showPayChannels(data.payList);
            }
        });
    }

    void querySignStatus() {
        view.showLoading();
        dataService.queryCitySignStatus(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                view.hideLoading();
                view.showMsg(msg);
            }

            @Override
            protected void onSuccess(commonRes data) {
                // Only errCode "9999" goes on to load the list; any other code shows errMsg
                // instead.
                if ("9999".equals(data.errCode)) {
                    refreshPayChannels();
                } else {
                    view.showMsg(data.errMsg);
                }
            }
        });
    }

    /**
     * Runs after returning from the sign flow. Once the pending channel shows status "1",
     * pendingPayMethod is confirmed a single time.
     */
    public void resumePendingSign() {
        dataService.getCqPayChannelList(new BaseObserver<CQ_GetPayChannelList>(view) {
            @Override
            protected void onSuccess(CQ_GetPayChannelList data) {
                if (data.payList != null) {
                    for (ChannelPayDetail channel : data.payList) {
                        // pendingPayChannel is cleared on the first match, so later entries in the
                        // same pass cannot match it again.
                        if (StringUtils.equals(channel.status, "1") && StringUtils.equals(channel.payChannel, pendingPayChannel)) {
                            pendingPayChannel = null;
                            confirmChannel(pendingPayMethod);
                        }
                    }
                }
            }
        });
    }

    void signChannel(final String payChannel) {
        dataService.getPaySign(payChannel, cityCode, "metro://com.app.shanghai.metro.thirdopen", null, new ResponseCallback<PaySignRsp>(view) {
            @Override
            protected void onFailure(String code, String msg) {
                // A failed request only hides the loading indicator; pendingPayChannel and
                // pendingPayMethod keep any earlier values.
                view.hideLoading();
            }

            @Override
            protected void onSuccess(PaySignRsp data) {
                view.hideLoading();

                // The pending fields are set only when errCode is "9999", and pendingPayChannel is
                // set first so all three branches share it. Example: a "02" sign stores "02" and
                // "metropay".
                if (StringUtils.equals("9999", data.errCode)) {
                    pendingPayChannel = payChannel;
                    // Code "01" only records the method; no app is opened from here.
                    if (StringUtils.equals(payChannel, "01")) {
                        pendingPayMethod = "unionmetropay";
                    } else if (StringUtils.equals("02", payChannel)) {
                        // signParams serves as the Alipay url here and as the mini program path
                        // for "03".
                        openAlipayUrl(data.signParams);
                        pendingPayMethod = "metropay";
                    } else if (StringUtils.equals("03", payChannel)) {
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(view.context(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID";
                        req.path = data.signParams;
                        // The mini program type is 0 in the default workspace and 2 otherwise.
                        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
                            req.miniprogramType = 0;
                        } else {
                            req.miniprogramType = 2;
                        }
                        wxapi.sendReq(req);
                        pendingPayMethod = "wechatmetropay";
                    }
                }
            }
        });
    }

    public void confirmChannel(final String payMethod) {
        // Success reloads the list so the newly confirmed channel shows its new status. A failure
        // is left to BaseObserver and does not reload.
        dataService.confirmPayChannel(payMethod, new BaseObserver<BaseResponse2>(view) {
            @Override
            protected void onSuccess(BaseResponse2 data) {
                refreshPayChannels();
            }

            @Override
            protected void onFailure(String msg, String code) {
                super.onFailure(msg, code);
            }
        });
    }

    public void terminateContract(final String payChannel, String contractNo) {

        // The list is reloaded on failure too, after the base handling, so a row whose termination
        // failed is redrawn from freshly loaded data.
        dataService.terminateCqContract(payChannel, contractNo, new BaseObserver<BaseResponse2>(view) {
            @Override
            protected void onSuccess(BaseResponse2 data) {
                refreshPayChannels();
            }

            @Override
            protected void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                refreshPayChannels();
            }
        });
    }
}
