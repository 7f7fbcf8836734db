/*
 * Drives the wallet screen: it picks banners, system switches and web pages for the user's metro
 * pay type, and reads the stored ride QR code. Each network method shows loading on the view,
 * sends one DataService request registered through addSubscription, then hides loading and treats
 * errCode "9999" as success, showing a page URL or data, or else a message. On the QR path,
 * getMobileKey forms both the cache file name and the AES key, then readStoredQrCode decrypts and
 * slices the content and reorders it with reverseByPairs. The user info, pay type, mobile number
 * and QR index all come from the shared AppUserInfoUitl singleton, so results follow whatever that
 * holds at call time.
 */
package com.app.shanghai.metro.ui.mine.wallet;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.SystemConfigBatchRsp;
import com.app.shanghai.metro.output.SystemConfigModel;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.ui.bluetooth.AesCrypto;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MD5Util;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.SDCardHelper;
import com.app.shanghai.metro.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WalletPresenter extends MyWalletBasePresenter {
    private String cacheSubDir = "systemsubw";
    /**
     * The full path is fixed when the presenter is built, from the SD card base directory plus the
     * sub folder above.
     */
    private String cacheDir = SDCardHelper.getSDCardBaseDir() + File.separator + cacheSubDir;
    /**
     * Suffix of the QR cache file; the full name is the MD5 of the mobile key, then the pay type,
     * then this suffix.
     */
    private String qrFileName = "metro_qr.metro";
    private final DataService dataService;

    public WalletPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Turns each byte into one char by a plain cast with no charset, so ASCII bytes 0 to 127 keep
     * their value; used to turn the cached file bytes into the text given to AesCrypto.decrypt.
     */
    private String bytesToString(byte[] b) {
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < b.length; i++) {
            buffer.append((char) b[i]);
        }
        return buffer.toString();
    }

    /**
     * Maps the user's metropayType to a view state: metropay shows loading2, unionmetropay hides
     * it, wechatmetropay shows the empty state; null user info or any other type leaves the view
     * unchanged.
     */
    void openMetroPayByType() {
        GetUserInfoRes userInfoRes = AppUserInfoUitl.getInstance().getUserInfo();
        if (userInfoRes != null) {
            if (TextUtils.equals("metropay", userInfoRes.metropayType)) {
                view.showLoading2();
            } else if (TextUtils.equals("unionmetropay", userInfoRes.metropayType)) {
                view.hideLoading2();
            } else if (TextUtils.equals("wechatmetropay", userInfoRes.metropayType)) {
                view.showEmptyState();
            }
        }
    }

    /**
     * 从末尾开始每两个字符为一组倒序拼接
     */
    public String reverseByPairs(String str) {
        String result = "";
        if (!TextUtils.isEmpty(str)) {
            int x = str.length();
            while (x > 0) {
                // Takes two chars from the end, or one when only one is left. Example: "123456"
                // gives "56", "34", "12", so "563412"; odd "12345" gives "45", "23", "1", so
                // "45231". Empty or null input returns null, not an empty string.
                int b = x < 2 ? 1 : 2;
                result += str.substring(x - b, x);
                x -= 2;
            }
            return result;
        } else {
            return null;
        }
    }

    String readStoredQrCode() {
        // The file name depends on getMobileKey and the current metropayType, so a change of QR
        // index or pay type reads a different file; getUserInfo must be non-null here because its
        // field is read directly.
        byte[] fileByte = SDCardHelper.loadFileFromSDCard(cacheDir + File.separator + MD5Util.encrypt(getMobileKey())
                + AppUserInfoUitl.getInstance().getUserInfo().metropayType
                + qrFileName);
        String encryS;
        String result = "";
        // A missing or empty file returns an empty string, as does any exception thrown while
        // decrypting or slicing.
        if (fileByte != null && fileByte.length > 0) {
            try {
                /* 使用密钥对二维码内容进行解密 */
                encryS = AesCrypto.decrypt(getMobileKey(), bytesToString(fileByte));
                // The decrypted text is hex; copyOfRange keeps bytes 7 to 16, ten bytes, pads with
                // zeros when fewer than 17 bytes decode and throws when fewer than 7 do.
                byte[] fd = Arrays.copyOfRange(MetroQrUtils.hexStringToByte(encryS), 7, 17);
                /* 奇偶反转二维码 */
                String encryStr = reverseByPairs(MetroQrUtils.bytesToHexString(fd));
                result = encryStr;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    void loadBanners() {
        // An empty type is sent when user info is null or the pay type is none of the three known
        // ones.
        String mtype = "";
        GetUserInfoRes userInfoRes = AppUserInfoUitl.getInstance().getUserInfo();
        if (userInfoRes != null) {
            if (TextUtils.equals("metropay", userInfoRes.metropayType)) {
                mtype = "alipay_purse";
            } else if (TextUtils.equals("unionmetropay", userInfoRes.metropayType)) {
                mtype = "unionpay_purse";
            } else if (TextUtils.equals("wechatmetropay", userInfoRes.metropayType)) {
                mtype = "wx_purse";
            } else {
                mtype = "";
            }
        }
        // First request: ad banners for the pay type; only entries whose showPosition is "middle"
        // are shown, and nothing is shown on failure, a non-9999 code or a null list.
        dataService.getBannerAds(mtype, "ad", "", new ResponseCallback<BannerAdRes>(view) {
            @Override
            protected void onSuccess(BannerAdRes data) {
                List<BannerAd> adList = new ArrayList<>();
                if ("9999".equals(data.errCode)) {
                    if (data.bannerList != null) {
                        for (BannerAd ad : data.bannerList) {
                            if (ad.showPosition.equals("middle")) {
                                adList.add(ad);
                            }
                        }
                        view.showBannerAds(adList);
                    }
                }
            }

            @Override
            protected void onFailure(String errCode, String errMessage) {

            }
        });

        // Second request: the logo, the same for every pay type; the imageUrl of the last list
        // entry goes to showCardNumber, and every other outcome clears it with an empty string.
        dataService.getBannerAds("my_purse", "logo", "", new ResponseCallback<BannerAdRes>(view) {
            @Override
            protected void onSuccess(BannerAdRes data) {
                List<BannerAd> adList = new ArrayList<>();
                if ("9999".equals(data.errCode)) {
                    if (data.bannerList != null && data.bannerList.size() > 0) {
                        view.showCardNumber(data.bannerList.get(data.bannerList.size() - 1).imageUrl);
                    } else {
                        view.showCardNumber("");
                    }
                } else {
                    view.showCardNumber("");
                }
            }

            @Override
            protected void onFailure(String errCode, String errMessage) {
                view.showCardNumber("");
            }
        });
        // Runs right after both requests are sent, so when offline the logo is cleared at once
        // without waiting for the callbacks, which may clear it again.
        if (view != null && !NetUtil.isNetworkConnected(view.context())) {
            view.showCardNumber("");
        }

    }

    /**
     * 二维码文件对应的密钥：手机号，metropay 下当前二维码序号非零时附加序号
     *
     * @return
     */
    public String getMobileKey() {
        // With metropay and QR index 2 the key is the mobile number with "2" appended; index 0 or
        // any other pay type gives the plain mobile number.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            int index = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
            if (index == 0) {
                return AppUserInfoUitl.getInstance().getMobile();
            } else {
                return AppUserInfoUitl.getInstance().getMobile() + index;
            }
        }
        return AppUserInfoUitl.getInstance().getMobile();
    }

    public void loadSystemConfig() {
        dataService.getSystemConfigBatch(new ApiCallback<SystemConfigBatchRsp>(view) {
            @Override
            protected void onSuccess(SystemConfigBatchRsp res) {
                // A null data map shows nothing; each of the eight keys may be absent, and
                // whatever get returns for it is passed to showSystemConfig in this fixed order
                // along with res.userId.
                if (res.data != null) {
                    SystemConfigModel cfg = res.data.get("one_hit_taxi");
                    SystemConfigModel cfgCardCouponCenter = res.data.get("card_coupon_center");
                    SystemConfigModel cfgThird = res.data.get("union_wallet_module");
                    SystemConfigModel cfgInvoiceSwitch = res.data.get("invoice_switch");
                    SystemConfigModel cfgMetropayCenterCard = res.data.get("metropay_travel_card");
                    SystemConfigModel cfgUnionMetropayCenterCard = res.data.get("unionmetropay_travel_card");
                    SystemConfigModel cfgWechatmetropayCenterCard = res.data.get("wechatmetropay_travel_card");
                    SystemConfigModel cfgAliPayBreakFast = res.data.get("ALI_BREAKFST");
                    view.showSystemConfig(cfg, cfgCardCouponCenter, cfgThird, cfgInvoiceSwitch, cfgMetropayCenterCard, cfgUnionMetropayCenterCard, cfgWechatmetropayCenterCard, cfgAliPayBreakFast, res.userId);
                }
            }
        });
    }

    /**
     * 卡券中心
     */
    public void openCardCouponCenter() {
        /**
         * <pre>
         * 需要 openCode 以及一个标示
         * 标示决定查询什么页面
         * </pre>
         */
        GetUnionMetroPayAccessUrl u = new GetUnionMetroPayAccessUrl("cardCouponCenter", AppUserInfoUitl.getInstance().getOpenCode());

        // Unlike the other page openers this calls getUnionAccessUrl; loading is hidden on both
        // success and error, and only while the view is non-null.
        view.showLoading();
        addSubscription(dataService.getUnionAccessUrl(u, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void next(UnionMetropayAccessUrlRes data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showUnionPage(data.unionPageUrl);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }

            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMessage);
                }
            }
        }));
    }

    /**
     * 加载上海地铁账户信息
     */
    void loadMetroPayAccount(String memberId) {
        view.showLoading();
        // The account screen shows the account info, then sets the pledge status from the same
        // response.
        addSubscription(dataService.getMetroPayAccountInfo(memberId, new ResponseCallbackWithToast<MetroPayAccountInfoRes>(view.context()) {
            @Override
            protected void next(MetroPayAccountInfoRes data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        if (data.metroPayAccountInfo != null) {
                            view.showAccountInfo(data.metroPayAccountInfo);
                            // Pledge status is true only when pledgeAmount parses above zero: "20"
                            // gives true, while "0.00" or an empty string gives false.
                            if (data != null && data.metroPayAccountInfo != null && !TextUtils.isEmpty(data.metroPayAccountInfo.pledgeAmount) && Double.valueOf(data.metroPayAccountInfo.pledgeAmount) > 0) {
                                view.showCashPledgeStatus(true);
                            } else {
                                view.showCashPledgeStatus(false);
                            }
                        }
                    } else {
                        // Non-9999 codes go to ErrorHandler with the view context rather than to
                        // showMsg, unlike the page openers.
                        ErrorHandler.handleErrorCode(view.context(), data.errCode);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.hideLoading();
                    // Both branches pass errMessage to view.onError, so errCode "2" ends up
                    // handled like any other code.
                    if (TextUtils.equals("2", errCode)) {
                        view.onError(errMessage);
                    } else {
                        view.onError(errMessage);
                    }
                }
            }
        }));
    }

    void openUnionPage(String type) {
        // The caller's type selects the page and the three other request fields are empty strings,
        // while openPayChannelPage and openTransRecordPage send the openCode instead.
        GetUnionMetroPayAccessUrl u = new GetUnionMetroPayAccessUrl(type, "", "", "");
        view.showLoading();
        addSubscription(dataService.getUnionMetroPayAccessUrl(u, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void next(UnionMetropayAccessUrlRes data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showUnionPage(data.unionPageUrl);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMessage);
                }
            }
        }));
    }

    void openBalancePage() {
        // Same flow as openUnionPage with the type fixed to "balance".
        GetUnionMetroPayAccessUrl u = new GetUnionMetroPayAccessUrl("balance", "", "", "");
        view.showLoading();
        addSubscription(dataService.getUnionMetroPayAccessUrl(u, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void next(UnionMetropayAccessUrlRes data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showUnionPage(data.unionPageUrl);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }

            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMessage);
                }
            }
        }));
    }

    void openPayChannelPage() {
        // The request carries the user's openCode from AppUserInfoUitl along with the "payChannel"
        // type.
        GetUnionMetroPayAccessUrl u = new GetUnionMetroPayAccessUrl("payChannel", AppUserInfoUitl.getInstance().getOpenCode());
        view.showLoading();
        addSubscription(dataService.getUnionMetroPayAccessUrl(u, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void next(UnionMetropayAccessUrlRes data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showUnionPage(data.unionPageUrl);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }

            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMessage);
                }
            }
        }));
    }

    /**
     * 交易记录
     */
    void openTransRecordPage() {
        // Same as openPayChannelPage except for the "transRecord" type.
        GetUnionMetroPayAccessUrl u = new GetUnionMetroPayAccessUrl("transRecord", AppUserInfoUitl.getInstance().getOpenCode());
        view.showLoading();
        addSubscription(dataService.getUnionMetroPayAccessUrl(u, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void next(UnionMetropayAccessUrlRes data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showUnionPage(data.unionPageUrl);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMessage);
                }
            }
        }));
    }

    /**
     * 支付订单
     */
    void openPayOrderPage() {
        // Uses the four-argument request with empty fields, like openBalancePage, but with the
        // "payOrder" type.
        GetUnionMetroPayAccessUrl u = new GetUnionMetroPayAccessUrl("payOrder", "", "", "");
        view.showLoading();
        addSubscription(dataService.getUnionMetroPayAccessUrl(u, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
            @Override
            protected void next(UnionMetropayAccessUrlRes data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showUnionPage(data.unionPageUrl);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMessage);
                }
            }
        }));
    }
}
