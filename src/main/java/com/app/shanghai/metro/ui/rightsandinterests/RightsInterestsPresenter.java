/*
 * Fetches coupon and lottery pages from DataService and submits coupon codes, reporting each
 * result to the attached RightsInterestsView. Every load shows loading first; its callback hides
 * loading and, when errCode equals "9999", passes userCoupon and totalPage on, while other codes
 * and transport failures go to onError or showMsg. Coupon queries feed onCouponsLoaded and lottery
 * queries feed onLotteriesLoaded. Only loadCouponPageByStatus checks view for null, so the view
 * must be attached before the other methods run.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QueryUserCouponRsp;
import com.app.shanghai.metro.utils.StringUtils;

public class RightsInterestsPresenter extends RightsInterestsBasePresenter {

    private DataService dataService;

    public RightsInterestsPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Shows loading and submits the code. On success, errMsg is always shown and loading hidden,
     * and errCode "9999" first triggers onSessionExpired.
     */
    void submitCouponCode(String couponCode) {
        view.showLoading();

        dataService.submitCouponCode(couponCode, new ResponseCallback<BaseResponse2>(view) {
            @Override
            protected void onSuccess(BaseResponse2 rsp) {

                if (rsp.errCode.equals("9999")) {
                    view.onSessionExpired();
                }
                view.showMsg(rsp.errMsg);

                view.hideLoading();

            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {

                // Failures show the server's errorMsg directly instead of going through onError.
                view.showMsg(errorMsg);
                view.hideLoading();
            }

        });

    }

    /**
     * 加载代金券list
     *
     * @param pageNum
     * @param pageSize 分页,每页的记录数
     */
    void loadCouponsByStatus(int pageNum, int pageSize, String status) {

        view.showLoading();

        // Same flow as loadUsedCoupons, except the status code comes from the caller instead of
        // CouponStatus.USED.
        dataService.queryUserLotteries(pageNum, pageSize, status, new ApiCallback<QueryUserCouponRsp>(view) {
            @Override
            protected void onSuccess(QueryUserCouponRsp rsp) {

                view.hideLoading();
                if (StringUtils.equals(rsp.errCode,"9999")){
                    view.onLotteriesLoaded(rsp.userCoupon,rsp.totalPage);
                } else {
                    view.onError(rsp.errMsg);
                }


            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {

                view.hideLoading();
                // Passes an empty message; the activity's onError uses the call only to end both
                // refresh animations and hide loading.
                view.onError("");

            }
        });


    }

    void loadUsedCoupons(int pageNum, int pageSize) {
        view.showLoading();

        // Lottery query fixed to the "USED" status code; it backs the second tab of
        // MyRightsInterestsNoConpusActivity.
        dataService.queryUserLotteries(pageNum, pageSize, CouponStatus.USED.getCopunCode(), new ApiCallback<QueryUserCouponRsp>(view) {
            @Override
            protected void onSuccess(QueryUserCouponRsp rsp) {

                view.hideLoading();

                if (StringUtils.equals(rsp.errCode,"9999")) {
                    view.onLotteriesLoaded(rsp.userCoupon,rsp.totalPage);
                } else {
                    view.onError(rsp.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {

                view.hideLoading();

                view.onError("");

            }
        });


    }

    void loadCouponPageByStatus(int page, int limit, String OrderStatu) {
        // Checks view for null both before the request and inside each callback, so a detached
        // view is tolerated.
        if (view != null){
            view.showLoading();
            dataService.queryUserCoupons(page, limit, OrderStatu, new ResponseCallback<QueryUserCouponRsp>(view) {
                @Override
                protected void onSuccess(QueryUserCouponRsp rsp) {
                    if (view != null) {

                        view.hideLoading();

                        // With the constant first, a null errCode cannot throw here; it falls to
                        // showMsg.
                        if ("9999".equals(rsp.errCode)) {
                            view.onCouponsLoaded(rsp.userCoupon, rsp.totalPage);
                        } else {
                            // Non-success codes go to showMsg rather than onError, so the view's
                            // onError handling does not run on this path.
                            view.showMsg(rsp.errMsg);
                        }

                    }
                }

                @Override
                protected void onFailure(String errorCode, String errorMsg) {
                    if (view != null) {

                        view.hideLoading();
                        view.onError("");
                    }
                }
            });
        }

    }

    void loadUsedCouponPage(int pageNum, int pageSize) {
        view.showLoading();

        // Coupon endpoint, not the lottery one, with the "USED" status; the first tab of
        // MyRightsInterestsNoConpusActivity pages through it.
        dataService.queryUserCoupons(pageNum, pageSize, CouponStatus.USED.getCopunCode(), new ResponseCallback<QueryUserCouponRsp>(view) {
            @Override
            protected void onSuccess(QueryUserCouponRsp rsp) {

                view.hideLoading();

                if (StringUtils.equals(rsp.errCode,"9999")) {
                    view.onCouponsLoaded(rsp.userCoupon,rsp.totalPage);
                } else {
                    view.onError(rsp.errMsg);
                }
            }

            @Override
            protected void onFailure(String errorCode, String errorMsg) {

                view.hideLoading();
                view.onError("");

            }
        });


    }

    void confirmAction() {
        // Only onSuccess is overridden, so no loading indicator is shown and failures get
        // ApiCallback's default handling.
        dataService.confirmAction(new ApiCallback<BaseResponse2>(view) {

            @Override
            protected void onSuccess(BaseResponse2 response) {
                view.onActionSucceeded();
            }
        });
    }

}
