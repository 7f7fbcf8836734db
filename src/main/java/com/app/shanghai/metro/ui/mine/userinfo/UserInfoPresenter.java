/*
 * Drives the user info screen through DataService requests, each registered with addSubscription.
 * loadUserInfo fetches the profile, caches it in AppUserInfoUitl and hands it to the view. A head
 * image change runs submitHeadImage, then uploadHeadImage, then updateUserInfo. uploadHeadImage
 * fetches temporary storage credentials and uploads the images, and updateUserInfo saves the first
 * returned URL. A successful update notifies the view and posts an ImageChangeEvent on the default
 * EventBus. Callbacks recheck the view for null before using it.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import android.text.TextUtils;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.ImageItem;
import com.app.shanghai.metro.output.UpdateUserInfoRes;
import com.app.shanghai.metro.output.appOssTokenRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.UploadImageUtils;

import java.util.ArrayList;

import abc.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserInfoPresenter extends UserInfoBasePresenter {

    private final DataService dataService;
    /**
     * Overwritten from each token response; they start empty and are passed on only after a token
     * reply with errCode "9999".
     */
    private String accessKeyId = "";
    private String accessKeySecret = "";
    private String securityToken = "";

    public UserInfoPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Loading is shown before the token request. Every failure branch hides it, while the success
     * path leaves it shown until updateUserInfo replies or the upload returns no URL.
     */
    void uploadHeadImage(String type, String nickName, ArrayList<ImageItem> images) {
        view.showLoading();
        addSubscription(dataService.getOssToken(new ResponseCallbackWithToast<appOssTokenRes>(view.context()) {
            @Override
            protected void next(appOssTokenRes appOssTokenRes) {
                // A null response or any errCode other than "9999" skips the upload, hides loading
                // and asks the user to retry.
                if (appOssTokenRes != null && appOssTokenRes.errCode.equals("9999")) {
                    accessKeyId = appOssTokenRes.accessKeyId;
                    accessKeySecret = appOssTokenRes.accessKeySecret;
                    securityToken = appOssTokenRes.securityToken;

                    // Upload with the temporary credentials, then save the first uploaded URL as head image
                    new UploadImageUtils(view.context(), accessKeyId, accessKeySecret, securityToken, images, uploadedUrls -> {
                        updateWithUploadedImage(type, nickName, uploadedUrls);
                    });
                } else {
                    view.hideLoading();
                    ToastUtil.show(view.context().getString(R.string.headimageisuploadedpleasetryagain));
                }
            }

            // Posts the follow-up with runOnUiThread so view and toast calls run on the main
            // thread; the cast requires the view's context to be a UserInfoActivity.
            private void updateWithUploadedImage(String type, String nickName, ArrayList<String> uploadedUrls) {
                UserInfoView userInfoView = UserInfoPresenter.this.view;
                if (userInfoView == null) {
                    return;
                }
                ((UserInfoActivity) userInfoView.context()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the Runnable because the view can be detached
                        // between posting and running.
                        if (UserInfoPresenter.this.view == null) {
                            return;
                        }
                        // Only the first URL is saved: two uploaded images still set the head
                        // image to uploadedUrls.get(0). A null or empty list counts as a failed
                        // upload.
                        if (uploadedUrls != null && uploadedUrls.size() > 0) {
                            updateUserInfo(type, nickName, uploadedUrls.get(0));
                        } else {
                            view.hideLoading();
                            ToastUtil.show(view.context().getString(R.string.Headimageuploadingfailure));
                        }
                    }
                });
            }

            @Override
            protected void onError(String errCode, String message) {
                UserInfoView userInfoView = UserInfoPresenter.this.view;
                if (userInfoView != null) {
                    userInfoView.hideLoading();
                    userInfoView.onError(message);
                }
            }
        }));
    }

    public void loadUserInfo() {
        addSubscription(dataService.getUserInfo(new ResponseCallbackWithToast<GetUserInfoRes>(view.context()) {

            @Override
            protected void next(GetUserInfoRes result) {
                if (UserInfoPresenter.this.view != null) {
                    // On "9999" the response is cached before the view sees it, with the flag set
                    // to true; any other code goes to ErrorHandler.
                    if (TextUtils.equals("9999", result.errCode)) {
                        AppUserInfoUitl.getInstance().saveUserInfo(result);

                        UserInfoPresenter.this.view.onUserInfoLoaded(result, true);
                    } else {
                        ErrorHandler.handleErrorCode(view.context(), result.errCode);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String message) {
                UserInfoView userInfoView = UserInfoPresenter.this.view;
                if (userInfoView != null) {
                    userInfoView.onError(message);
                }
            }
        }));
    }

    /**
     * Shows no loading itself, but both replies hide it while a view is attached, which ends the
     * spinner started in uploadHeadImage.
     */
    void updateUserInfo(String type, String newnickname, String headimage) {
        addSubscription(dataService.updateUserInfo(type, newnickname, headimage, new ResponseCallbackWithToast<UpdateUserInfoRes>(view.context()) {

            @Override
            protected void next(UpdateUserInfoRes result) {
                if (UserInfoPresenter.this.view != null) {
                    UserInfoPresenter.this.view.hideLoading();
                    if (TextUtils.equals("9999", result.errCode)) {
                        UserInfoPresenter.this.view.onUserInfoUpdated();

                        // Posted only after the update call returns "9999", so ImageChangeEvent
                        // subscribers hear of the change once the server has accepted it.
                        EventBus.getDefault().post(new AppEvents.ImageChangeEvent("1"));
                    } else {
                        ErrorHandler.handleErrorCode(view.context(), result.errCode);
                    }
                }
            }

            @Override
            protected void onError(String errCode, String message) {
                UserInfoView userInfoView = UserInfoPresenter.this.view;
                if (userInfoView != null) {
                    userInfoView.hideLoading();
                    userInfoView.onError(message);
                }
            }
        }));
    }

    /**
     * A null or empty selection stops here with a toast, before any token request or loading
     * indicator.
     */
    void submitHeadImage(String type, String nickName, ArrayList<ImageItem> images) {
        if (images != null && images.size() > 0) {
            uploadHeadImage(type, nickName, images);
        } else {
            ToastUtil.show(view.context().getString(R.string.Pleaseselecttheimagetobeuploaded));
        }
    }
}
