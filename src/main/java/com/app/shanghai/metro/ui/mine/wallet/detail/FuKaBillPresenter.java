/*
 * Loads a user's and a family's wallet bills, plus banner ads, through DataService and hands them
 * to the attached FuKaBillView. Each bill response is flattened into pinned-header rows: type 1
 * rows are headers named by a bill's time, and type 2 rows carry a bill. The two row lists live in
 * fields and grow across pages. A refresh empties the matching list before the new page is
 * appended, so the view receives the whole accumulated list each time. Every callback leaves the
 * view alone when it is null.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.FamilyOrderListRsp;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowRes;

import java.util.ArrayList;
import java.util.List;

public class FuKaBillPresenter extends BaseFuKaBillPresenter {
    private final DataService dataService;
    /**
     * Accumulated user rows across pages; emptied only when loadUserBills runs with isRefresh
     * true.
     */
    private List<PinnedHeaderEntity<UserAssetsFlowModel>> userBillList;
    private List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> familyBillList;

    public FuKaBillPresenter(DataService dataService) {
        this.dataService = dataService;
        this.userBillList = new ArrayList<>();
        this.familyBillList = new ArrayList<>();
    }

    /**
     * Appends rows for each bill to userBillList and returns that same list object. For each bill,
     * a header named by its time is added unless some row already has that header name; a content
     * row then follows. Example: bills with times A, A, B give header A, bill, bill, header B,
     * bill.
     */
    public List<PinnedHeaderEntity<UserAssetsFlowModel>> buildUserBillList(UserAssetsFlowRes res) {
        for (UserAssetsFlowModel flowModel : res.userAssetsList) {
            // On an empty list the first header is added here. The scan below then matches it, so
            // no second header is made for that time.
            if (userBillList.size() == 0) {
                userBillList.add(new PinnedHeaderEntity<UserAssetsFlowModel>(new UserAssetsFlowModel(), 1, flowModel.time,
                        flowModel.month));
            }

            boolean same = false;
            // Scans every row, including earlier pages, so a time already seen gets no new header.
            // Content rows carry an empty name and match only an empty time.
            for (PinnedHeaderEntity<UserAssetsFlowModel> entity : userBillList) {
                same = entity.getPinnedHeaderName().equals(flowModel.time);
                if (same) {
                    break;
                }

            }
            if (!same) {
                userBillList.add(new PinnedHeaderEntity<UserAssetsFlowModel>(new UserAssetsFlowModel(), 1, flowModel.time,
                        flowModel.month));
            }

            // Type 2 content row holding the bill itself, with an empty header name.
            userBillList.add(new PinnedHeaderEntity<UserAssetsFlowModel>(flowModel, 2, "", flowModel.month));

        }
        return userBillList;
    }

    /**
     * Same grouping as buildUserBillList, applied to the family response's data and appended to
     * familyBillList.
     */
    public List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> buildFamilyBillList(FamilyOrderListRsp res) {
        for (FamilyUserAssetsFlowModel flowModel : res.data) {
            if (familyBillList.size() == 0) {
                familyBillList.add(new PinnedHeaderEntity<FamilyUserAssetsFlowModel>(new FamilyUserAssetsFlowModel(), 1,
                        flowModel.time, flowModel.month));
            }

            boolean same = false;
            for (PinnedHeaderEntity<FamilyUserAssetsFlowModel> entity : familyBillList) {
                same = entity.getPinnedHeaderName().equals(flowModel.time);
                if (same) {
                    break;
                }
            }
            if (!same) {
                familyBillList.add(new PinnedHeaderEntity<FamilyUserAssetsFlowModel>(new FamilyUserAssetsFlowModel(), 1,
                        flowModel.time, flowModel.month));
            }

            familyBillList.add(new PinnedHeaderEntity<FamilyUserAssetsFlowModel>(flowModel, 2, "", flowModel.month));
        }
        return familyBillList;
    }


    /**
     * isRefresh true 下拉刷新 false 上拉加载更多
     */
    void loadFamilyBills(String lastAssetsFlowId, boolean isRefresh) {
        this.dataService.getFamilyOrderList(lastAssetsFlowId, new ResponseCallback<FamilyOrderListRsp>(view) {
            @Override
            protected void onFailure(String code, String message) {
                if (view != null) {
                    view.onError(message);
                }
            }

            @Override
            protected void onSuccess(FamilyOrderListRsp res) {
                if (view != null) {
                    // The clear happens before the errCode check, so a refresh that returns a code
                    // other than "9999" still empties the stored rows.
                    if (isRefresh) {
                        familyBillList.clear();
                    }
                    // Only "9999" shows rows. Other codes go to ErrorHandler together with the
                    // view's context.
                    if (TextUtils.equals("9999", res.errCode)) {
                        view.showFamilyBillList(buildFamilyBillList(res));
                    } else {
                        ErrorHandler.handleErrorCode(view.context(), res.errCode);
                    }
                }
            }
        });
    }

    /**
     * 获取Banner数据列表
     */
    void loadBanners() {
        // Requests banners with three fixed arguments; the failure callback does nothing.
        dataService.getBannerAds("alipay_purse_bill", "banner", "",
                new ResponseCallback<BannerAdRes>(view) {
                    @Override
                    protected void onFailure(String code, String message) {

                    }

                    @Override
                    protected void onSuccess(BannerAdRes data) {
                        if (view != null) {
                            List<BannerAd> filterData = new ArrayList<>();
                            // showBanner is called only for errCode "9999", with just the banners
                            // whose showPosition is "top". A null bannerList still sends an empty
                            // list.
                            if ("9999".equals(data.errCode)) {
                                if (data.bannerList != null) {
                                    for (BannerAd banner : data.bannerList) {
                                        if (banner.showPosition.equals("top")) {
                                            filterData.add(banner);
                                        }
                                    }
                                }
                                view.showBanner(filterData);
                            }
                        }
                    }
                });
    }

    /**
     * assetFlowId, pageSize and orderType pass straight to getUserAssetsFlow, and the request is
     * registered with addSubscription.
     */
    void loadUserBills(String assetFlowId, int pageSize, String orderType, boolean isRefresh) {
        addSubscription(this.dataService.getUserAssetsFlow(assetFlowId, pageSize, orderType, new ResponseCallbackWithToast<UserAssetsFlowRes>(
                view.context()) {
            @Override
            protected void next(UserAssetsFlowRes data) {
                if (view != null) {
                    // As with family bills, a refresh clears the stored user rows before the
                    // errCode is checked.
                    if (isRefresh) {
                        userBillList.clear();
                    }
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showUserBillList(buildUserBillList(data));
                    } else {
                        ErrorHandler.handleErrorCode(view.context(), data.errCode);
                    }
                }
            }

            @Override
            protected void onError(String code, String message) {
                // Request failures hand the service message to the view's onError.
                if (view != null) {
                    view.onError(message);
                }
            }
        }));
    }


}
