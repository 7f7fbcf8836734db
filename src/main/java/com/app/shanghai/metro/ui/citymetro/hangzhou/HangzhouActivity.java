/*
 * Runs a screen that links the user to the bus-code service and then requests a card, lists cards
 * or draws a QR code. The auth button asks HangzhouPresenter for signed auth data, and
 * onAuthLoaded passes that data to InsideOperationService. It then pulls auth_code out of the
 * reply and hands it back to the presenter, whose second call ends in onAuthBasicLoaded storing
 * accessToken and alipayUserId. Those two fields are the shared state that gates the other three
 * buttons, so auth has to succeed before the card, list or code calls run. Each service call
 * builds a model, runs startAction on an io thread and reports back on the main thread.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;
import com.app.shanghai.metro.ui.ticket.model.HZOperationResult;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HangzhouActivity extends BaseActivity implements HangzhouView {

    /**
     * Shows the QR bitmap built by generateBusCode; HangzhouActivity_ViewBinding fills it and
     * fails if the layout lacks this id.
     */
    @BindView(R.id.imageView)
    ImageView imageView;

    @Override
    public int getContentLayout() {
        return R.layout.test_hangzhou;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setActionBar() {
        setActivityTitle("杭州互联互通");
    }

    /**
     * Gives the injected presenter its view before returning it. presenter is assigned only by
     * HangzhouActivity_MembersInjector, so this relies on that injection having run; otherwise the
     * call fails with a NullPointerException.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    /**
     * One handler for all four buttons, wired through HangzhouActivity_ViewBinding. Only the auth
     * button runs without stored credentials. The other three each need both accessToken and
     * alipayUserId to be non-null and non-empty, which can only come from onAuthBasicLoaded; until
     * then they show the unauthorized toast instead.
     */
    @OnClick({R.id.btn_auth, R.id.btn_receivecard, R.id.btn_busgen, R.id.btn_check_card_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_auth:
                // Starts the two-step auth, whose results arrive in onAuthLoaded and then
                // onAuthBasicLoaded.
                presenter.requestAuth();
                break;
            case R.id.btn_receivecard:
                if (accessToken != null && !accessToken.equals("") && (alipayUserId != null && !alipayUserId.equals(""))) {
                    receiveCard(accessToken);
                } else {
                    showToast("未授权");
                }
                break;
            case R.id.btn_busgen:
                if (accessToken != null && !accessToken.equals("") && (alipayUserId != null && !alipayUserId.equals(""))) {
                    generateBusCode(accessToken);
                } else {
                    showToast("未授权");
                }
                break;
            case R.id.btn_check_card_list:
                if (accessToken != null && !accessToken.equals("") && (alipayUserId != null && !alipayUserId.equals(""))) {
                    queryCardList(accessToken);
                } else {
                    showToast("未授权");
                }
                break;
        }
    }

    /**
     * Package-private rather than private because HangzhouActivity_MembersInjector assigns it
     * directly.
     */
    HangzhouPresenter presenter;

    /**
     * Set together with alipayUserId only in onAuthBasicLoaded; both stay null until then, which
     * keeps the card, list and code buttons blocked.
     */
    private String accessToken;

    private String alipayUserId;

    private String userId;

    /**
     * Second leg of auth, called by the presenter only when the signed auth request returns
     * errCode 9999. result.result becomes the auth business data for InsideOperationService, whose
     * reply is parsed for auth_code and sent on to presenter.fetchAuthBasic.
     */
    @Override
    public void onAuthLoaded(RidingCodeAuthRsp result) {
        //提交签名的授权信息，进行授权
        Observable.create(new ObservableOnSubscribe<BusAuthModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusAuthModel> e) throws Exception {
                BusAuthModel busAuthModel = new BusAuthModel();
                busAuthModel.setAppKey("");
                busAuthModel.setThirdPartyApp(true);
                //授权阶段，这个设置为false
                busAuthModel.setOpenAuthLogin(false);
                busAuthModel.setAuthToken("");
                busAuthModel.setAlipayUserId("");
                busAuthModel.setAuthBizData(result.result);
                busAuthModel.setPushDeviceId(AppUserInfoUitl.getInstance().getMobile());
                e.onNext(busAuthModel);
            }
        }).map(new Function<BusAuthModel, OperationResult>() {
            @Override
            public OperationResult apply(BusAuthModel model) throws InsideOperationService.RunInMainThreadException {
                // Any exception thrown here skips onNext and goes to onError below.
                return InsideOperationService.getInstance().startAction(HangzhouActivity.this, model);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OperationResult operationResult) {
                // The operation's result string is JSON for HZOperationResult, whose own result
                // field holds ampersand-joined key=value pairs. If parsing gives null or that
                // field is empty, the method returns here and the presenter is never called.
                HZOperationResult hzOperationResult = JsonUtil.jsonToObject(operationResult.getResult(), HZOperationResult.class);
                if (hzOperationResult == null || TextUtils.isEmpty(hzOperationResult.getResult())) {
                    return;
                }
                // Example: "auth_code=abc&state=1" becomes the map {auth_code=abc, state=1}, so
                // fetchAuthBasic receives "abc".
                String[] r = hzOperationResult.getResult().split("&");
                Map<String, String> maps = new HashMap<>();
                for (String rr : r) {
                    // A pair with no "=" or an empty value maps to an empty value, and a
                    // duplicate key keeps its last value.
                    String[] rrr = rr.split("=");
                    maps.put(rrr[0], rrr.length > 1 ? rrr[1] : "");
                }
                // When no auth_code pair is present, maps.get returns null and that null is passed
                // on to the presenter.
                presenter.fetchAuthBasic(maps.get("auth_code"));
            }

            @Override
            public void onError(Throwable e) {
                // Failures from startAction or the steps before it are only logged. String.valueOf
                // turns a null message into "null", because Log.e does not accept a null message.
                Log.e("HangzhouActivity", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Final auth step, reached only when the presenter's second call returns errCode 9999; storing
     * these two fields is what unlocks the other three buttons.
     */
    @Override
    public void onAuthBasicLoaded(RidingCodeAuthBasicRsp result) {
        //获取该accessToken、alipayUserId，用于发卡、生码等接口。
        accessToken = result.access_token;
        alipayUserId = result.alipayUserId;
    }

    /**
     * Requests a card of type S0330100 with the stored credentials. The token arrives as a
     * parameter, while alipayUserId is read from the field when the observable subscribes on the
     * io thread.
     */
    public void receiveCard(String accessToken) {
        Observable.create(new ObservableOnSubscribe<BusReceiveCardModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusReceiveCardModel> e) throws Exception {
                BusReceiveCardModel busReceiveCardModel = new BusReceiveCardModel();
                busReceiveCardModel.setAppKey("");
                busReceiveCardModel.setThirdPartyApp(true);
                // Unlike the auth step, openAuthLogin is true from here on, and the token and user
                // id from onAuthBasicLoaded are supplied.
                busReceiveCardModel.setOpenAuthLogin(true);
                busReceiveCardModel.setAuthToken(accessToken);
                busReceiveCardModel.setAlipayUserId(alipayUserId);
                busReceiveCardModel.setCardType("S0330100");
                e.onNext(busReceiveCardModel);
            }
        }).map(new Function<BusReceiveCardModel, OperationResult>() {
            @Override
            public OperationResult apply(BusReceiveCardModel model) throws InsideOperationService.RunInMainThreadException {
                return InsideOperationService.getInstance().startAction(HangzhouActivity.this, model);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OperationResult operationResult) {
                // Only bus_receivecard_9000 counts as success, and it shows nothing; any other
                // code shows its memo.
                String code = operationResult.getCode().getValue();
                if (!code.equals("bus_receivecard_9000")) {
                    showToast(operationResult.getCode().getMemo());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HangzhouActivity", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks for the user's card list. On bus_cardlist_9000 the raw result string is shown as a
     * toast; any other code shows its memo.
     */
    public void queryCardList(String accessToken) {
        Observable.create(new ObservableOnSubscribe<BusCardListModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusCardListModel> e) throws Exception {
                BusCardListModel cardListModel = new BusCardListModel();
                cardListModel.setAppKey("");
                cardListModel.setThirdPartyApp(true);
                cardListModel.setOpenAuthLogin(true);
                cardListModel.setAuthToken(accessToken);
                cardListModel.setAlipayUserId(alipayUserId);
                e.onNext(cardListModel);
            }
        }).map(new Function<BusCardListModel, OperationResult>() {
            @Override
            public OperationResult apply(BusCardListModel model) throws InsideOperationService.RunInMainThreadException {
                return InsideOperationService.getInstance().startAction(HangzhouActivity.this, model);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OperationResult operationResult) {
                String code = operationResult.getCode().getValue();
                if (!code.equals("bus_cardlist_9000")) {
                    showToast(operationResult.getCode().getMemo());
                } else {
                    showToast(operationResult.getResult());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HangzhouActivity", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests a riding code for card type S0330100 and, when it succeeds, draws it as a QR image
     * in imageView.
     */
    public void generateBusCode(String accessToken) {
        Observable.create(new ObservableOnSubscribe<BusGenModel>() {
            @Override
            public void subscribe(ObservableEmitter<BusGenModel> e) throws Exception {
                BusGenModel busGenModel = new BusGenModel();
                busGenModel.setAppKey("");
                busGenModel.setThirdPartyApp(true);
                busGenModel.setOpenAuthLogin(true);
                busGenModel.setAuthToken(accessToken);
                busGenModel.setAlipayUserId(alipayUserId);
                busGenModel.setCardType("S0330100");
                e.onNext(busGenModel);
            }
        }).map(new Function<BusGenModel, OperationResult>() {
            @Override
            public OperationResult apply(BusGenModel model) throws InsideOperationService.RunInMainThreadException {
                return InsideOperationService.getInstance().startAction(HangzhouActivity.this, model);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OperationResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OperationResult operationResult) {
                String code = operationResult.getCode().getValue();
                // On bus_gen_code_9000 the result is JSON with a cardCode string. getString throws
                // JSONException when cardCode is missing; that exception is caught and only
                // printed, so the image stays unchanged.
                if (code.equals("bus_gen_code_9000")) {
                    try {
                        JSONObject jsonObject = new JSONObject(operationResult.getResult());
                        String cardCode = jsonObject.getString("cardCode");
                        // Encodes cardCode into a 300 by 300 image returned as encoded bytes,
                        // which BitmapFactory decodes into the bitmap that is shown.
                        byte[] decode = EncodingUtils.createHangZhouQRImage(cardCode, 300, 300, null);
                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length)); //set QR to ImageView
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }

                } else {
                    showToast(operationResult.getCode().getMemo());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HangzhouActivity", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
