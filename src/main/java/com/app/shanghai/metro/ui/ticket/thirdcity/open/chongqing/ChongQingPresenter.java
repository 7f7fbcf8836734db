/*
 * Drives the Chongqing open flow against DataService for the view. requestSign opens the city and,
 * on the success code, loadPayChannels pushes the channel list to the view. signPayChannel signs
 * the chosen code, passes the sign parameters to the matching channel (a URL for Alipay or a
 * WeChat mini program path) and records the channel name in payChannel. queryPayStatus re-reads
 * the list and confirms each entry whose status is "1", and a confirmed payment makes the view
 * show success. The cityCode and payChannel fields are shared across these calls, so
 * queryPayStatus gives its intended result after signPayChannel.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing;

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

public class ChongQingPresenter extends ChongQingBasePresenter {

    private DataService dataService;
    /**
     * Chongqing's numeric city code as text, sent with both the open and the sign requests.
     */
    private String cityCode = CityCode.CityCodeCq.getCityCode() + "";
    /**
     * Set only after a successful sign for codes "01" to "03"; queryPayStatus passes it to
     * confirmPayment, and while it is still null sends the open channel's own name instead.
     */
    private String payChannel;

    public ChongQingPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    @SuppressWarnings("ConstantConditions")
    private void openAlipayUrl(String originalQrCode) {
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(originalQrCode + ""));
            view.context().startActivity(intent);
        } else {
            view.showMsg("请先安装支付宝");
        }
    }

    private boolean isAlipayInstalled() {
        // With no attached view there is no context to query, so the check reports not installed.
        if (view == null) {
            return false;
        }
        PackageManager pManager = view.context().getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> activities = pManager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return activities != null && activities.size() > 0;
    }

    void loadPayChannels() {
        // Only success is overridden, so errors go to BaseObserver's own handling; payList reaches
        // the view unchanged, null included.
        dataService.getCqPayChannelList(new BaseObserver<CQ_GetPayChannelList>(view) {
            @Override
            protected void onSuccess(CQ_GetPayChannelList cq_getPayChannelList) {
                view.showPayChannels(cq_getPayChannelList.payList);
            }
        });
    }

    /**
     * Loading shown here is hidden once opening the city returns, on every path.
     */
    void requestSign() {
        view.showLoading();
        dataService.openThirdCity(cityCode, new ResponseCallback<commonRes>(view) {
            @Override
            protected void onSuccess(commonRes commonRes) {
                // "9999" is the success code
                if ("9999".equals(commonRes.errCode)) {
                    // Only errCode 9999 moves on to loading channels; any other code shows errMsg
                    // instead.
                    loadPayChannels();
                } else {
                    view.showMsg(commonRes.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                view.hideLoading();
                view.showMsg(message);
            }
        });
    }

    public void queryPayStatus() {
        // Re-fetches the same channel list as loadPayChannels and reads each entry's status.
        dataService.getCqPayChannelList(new BaseObserver<CQ_GetPayChannelList>(view) {
            @Override
            protected void onSuccess(CQ_GetPayChannelList cq_getPayChannelList) {
                List<ChannelPayDetail> payList = cq_getPayChannelList.payList;
                if (payList == null)
                    return;
                for (ChannelPayDetail detail : payList) {
                    // Once payChannel is set, every status-1 entry confirms that same name, so two
                    // such entries confirm it twice. Before that, each entry's own code is mapped:
                    // {01, status 1} confirms unionmetropay and {04, status 1} is skipped.
                    String name = payChannel != null ? payChannel : channelName(detail.payChannel);
                    if (StringUtils.equals(detail.status, "1") && name != null) {
                        confirmPayment(name);
                    }
                }
            }
        });
    }

    /** The name signPayChannel sets for the codes "01" to "03"; null for any other code. */
    private static String channelName(String channel) {
        if (StringUtils.equals("01", channel))
            return "unionmetropay";
        if (StringUtils.equals("02", channel))
            return "metropay";
        return StringUtils.equals("03", channel) ? "wechatmetropay" : null;
    }

    void signPayChannel(final String channel) {
        String backUrl = "metro://com.app.shanghai.metro.thirdopen";
        dataService.getPaySign(channel, cityCode, backUrl, null, new ResponseCallback<PaySignRsp>(view) {
            @Override
            protected void onSuccess(PaySignRsp paySignRsp) {
                view.hideLoading();
                // A non-9999 reply only hides loading and leaves payChannel as it was.
                if (StringUtils.equals("9999", paySignRsp.errCode)) {
                    if (StringUtils.equals(channel, "01")) {
                        payChannel = "unionmetropay";
                    } else if (StringUtils.equals("02", channel)) {
                        openAlipayUrl(paySignRsp.signParams);
                        // Recorded even when openAlipayUrl only showed its message.
                        payChannel = "metropay";
                    } else if (StringUtils.equals("03", channel)) {
                        IWXAPI api = WXAPIFactory.createWXAPI(view.context(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始 id
                        // The mini program opens at signParams as its path: the release build when
                        // isDefaultWorkSpace is true, the preview build otherwise.
                        req.path = paySignRsp.signParams;
                        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        } else {
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                        }
                        // 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                        payChannel = "wechatmetropay";
                    }
                }
            }

            @Override
            protected void onFailure(String errorCode, String message) {
                view.hideLoading();
                // A failed sign still checks status, which maps each entry's own code when
                // payChannel is unset.
                queryPayStatus();
            }
        });
    }

    public void confirmPayment(String rechargeOrderNo) {
        // The argument is a channel name from queryPayStatus; success switches the view to its
        // success state, and failure gets BaseObserver's default handling.
        dataService.confirmPayChannel(rechargeOrderNo,
                new BaseObserver<BaseResponse2>(view) {
                    @Override
                    protected void onSuccess(BaseResponse2 commonRes) {
                        view.showPaySuccess();
                    }

                    @Override
                    protected void onFailure(String errorCode, String message) {
                        super.onFailure(errorCode, message);
                    }
                });
    }
}
