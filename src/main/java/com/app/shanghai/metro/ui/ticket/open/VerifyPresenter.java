/*
 * Drives the identity-verification screen. From the cached user info, it decides whether to show
 * the input form or the verified state, fetching the info first when it is missing. It also loads
 * step labels and verification types and submits identity data. Each network callback returns
 * early if the view has gone. Only errCode "9999" counts as success.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.StepIndicatorBean;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.VerifiedTypeRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.util.ArrayList;

public class VerifyPresenter extends VerifyBasePresenter {
    private DataService dataService;

    VerifyPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Accepts exactly 15 digits, or 17 digits followed by a digit, X or x. For example, 17 digits
     * plus "X" passes and 16 digits fails. Only the shape is checked. A null idCard throws from
     * matches.
     */
    public static boolean isValidIdCard(String idCard) {
        String idCardPattern = "^\\d{15}$|^\\d{17}[0-9Xx]$";
        if (!idCard.matches(idCardPattern)) {
            System.out.println("Format Error!");
            return false;
        }
        return true;
    }

    void showVerifyState() {
        if(view != null){
            // isCertBody equal to "1" shows the verified state, and any other value shows the
            // input form. getUserInfo() must be non-null here: checkVerifyState ensures it, and
            // fetchUserInfo relies on the info it just saved.
            if(AppUserInfoUitl.getInstance().getUserInfo().isCertBody.equals("1")){
                view.showVerifySuccess();
            }else{
                view.showVerifyInput();
            }
        }
    }

    void checkVerifyState(){
        if(view != null){
            // Missing user info or an empty isCertBody triggers a fetch, whose success path ends
            // in showVerifyState. Otherwise the cached value is used directly.
            if(AppUserInfoUitl.getInstance().getUserInfo() == null || TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().isCertBody)){
                fetchUserInfo();
            }else{
                showVerifyState();
            }
        }
    }

    public void fetchUserInfo() {
        // view.context() is read while the request is built, so a view must be attached when this
        // is called. The callbacks re-check view because the response may arrive after detaching.
        addSubscription(dataService.getUserInfo(new ResponseCallbackWithToast<GetUserInfoRes>(view.context()) {
            @Override
            protected void next(GetUserInfoRes getUserInfoRes) {
                if (view == null) return;
                // Any other code is ignored silently, so neither state is shown.
                if (!TextUtils.equals("9999", getUserInfoRes.errCode)) return;
                AppUserInfoUitl.getInstance().saveUserInfo(getUserInfoRes);
                showVerifyState();
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view == null) return;
                view.onError(errMsg);
            }
        }));
    }

    void loadSteps(){
        // open_ride_step must have at least four entries or the indexing throws. Each step pairs
        // its label with blue, gray and finish icons numbered by position.
        String[] stepsName = view.context().getResources().getStringArray(R.array.open_ride_step);
        ArrayList<StepIndicatorBean> beans = new ArrayList<>();
        beans.add(new StepIndicatorBean(stepsName[0],
                R.drawable.ic_step_blue_1,
                R.drawable.ic_step_gray_1,
                R.drawable.ic_step_finish));
        beans.add(new StepIndicatorBean(stepsName[1],
                R.drawable.ic_step_blue_2,
                R.drawable.ic_step_gray_2,
                R.drawable.ic_step_finish));
        beans.add(new StepIndicatorBean(stepsName[2],
                R.drawable.ic_step_blue_3,
                R.drawable.ic_step_gray_3,
                R.drawable.ic_step_finish));
        beans.add(new StepIndicatorBean(stepsName[3],
                R.drawable.ic_step_blue_4,
                R.drawable.ic_step_gray_4,
                R.drawable.ic_step_finish));
        view.showSteps(beans);
    }

    void loadVerifiedTypes(){
        // Also needs an attached view when called, because the context is read up front.
        addSubscription(dataService.getVerifiedTypes(new ResponseCallbackWithToast<VerifiedTypeRsp>(view.context()){
            @Override
            protected void next(VerifiedTypeRsp verifiedTypeRsp) {
                if (view == null) return;
                if (!TextUtils.equals("9999", verifiedTypeRsp.errCode)) return;
                view.showVerifiedTypes(verifiedTypeRsp.verifiedTypeList);
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view == null) return;
                view.onError(errMsg);
            }
        }));
    }

    void submitVerify(String certNo, String certType, String realName){
        // The format check applies only to certType "0"; other types go to the server unchecked.
        // For example, type "0" with a 16-digit number shows the error and sends nothing.
        if(TextUtils.equals("0",certType) && !isValidIdCard(certNo)) {
             view.onError(view.context().getString(R.string.PleaseenterthecorrectIDnumber));
            return;
        }

        addSubscription(dataService.verifyIdentity(certNo,certType,realName, new ResponseCallbackWithToast<commonRes>(view.context()){
            @Override
            protected void next(commonRes commonRes) {
                if (view == null) return;
                // Only "9999" counts as success. Other codes show the server's errMsg.
                if (!TextUtils.equals("9999", commonRes.errCode)) {
                    view.onError(commonRes.errMsg);
                    return;
                }
                view.showVerifySuccess();
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                if (view == null) return;
                view.onError(errMsg);
            }
        }));
    }
}
