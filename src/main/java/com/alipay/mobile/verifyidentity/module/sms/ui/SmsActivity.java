/*
 * Runs an SMS verification-code screen inside a verification module. onCreate reads intent extras
 * (action, phone, tip, code length, countdown, other-methods flag and an initial resend response)
 * and wires the views. Submit and resend each build a MICRpcRequest from mModule's verify id,
 * module name and token, dispatch it on the AsyncTaskExecutor "RPC" thread and hand the response
 * back to the UI thread. Verify responses are routed by verifyCode into toasts, alerts or
 * finishing the module, and resend responses are parsed into ResendResponseData to restart the
 * countdown or show an alert. Every exit goes through mMicroModuleContext.notifyAndFinishModule,
 * and a global-layout listener keeps the scroll area sized to the visible window until onDestroy
 * removes it.
 */
package com.alipay.mobile.verifyidentity.module.sms.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.mobilecommon.verifyidentity.R;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.verifyidentity.data.DefaultModuleResult;
import com.alipay.mobile.verifyidentity.data.ModuleExecuteResult;
import com.alipay.mobile.verifyidentity.log.VerifyLogCat;
import com.alipay.mobile.verifyidentity.module.sms.model.ResendResponseData;
import com.alipay.mobile.verifyidentity.module.sms.model.VerifyRequestData;
import com.alipay.mobile.verifyidentity.rpc.biz.MICRpcServiceBiz;
import com.alipay.mobile.verifyidentity.ui.BaseVerifyActivity;
import com.alipay.mobile.verifyidentity.ui.VISmsCheckCodeInputBox;
import com.alipay.mobile.verifyidentity.utils.VIUtils;
import com.alipay.mobile.verifyidentity.utils.task.AsyncTaskExecutor;
import com.alipay.mobileic.core.model.rpc.MICRpcRequest;
import com.alipay.mobileic.core.model.rpc.MICRpcResponse;

/**
 * 短信验证码认证
 */
public class SmsActivity extends BaseVerifyActivity {
    /**
     * Also serves as the in-flight marker set as submitButton's tag; submitCode compares by
     * reference (==), so only this exact String instance counts as the marker.
     */
    private static final String TAG = SmsActivity.class.getSimpleName();

    private Button submitButton;
    private View scrollView;
    private TextView otherView;
    private TextView phoneView;
    private TextView tipView;

    /**
     * Kept so a successful resend restarts the countdown with the same length the intent gave
     * ("smsCountDown", default 60).
     */
    private int countDownSeconds;
    /**
     * Expected code length from "smsCodeCount", default 6; the submit button is enabled only when
     * the input length equals it exactly.
     */
    private int codeCount;

    /**
     * Created lazily by whichever background RPC runs first, then reused by both resend and
     * verify.
     */
    private MICRpcServiceBiz rpcService;
    /**
     * Action sent with the verify request; resend always uses the fixed action "RESEND_SMS"
     * instead.
     */
    private String verifyAction;

    private VISmsCheckCodeInputBox inputBox;

    private View wrapperView;
    /**
     * -1 means not yet measured; the title bar height is read on the first layout pass and then
     * cached for every later pass.
     */
    private int titleBarHeight = -1;
    private Rect visibleFrame = new Rect();
    /**
     * On each global layout, sets the scroll view height to the visible window height minus the
     * title bar. Example: visible frame 1200 px, title bar 120 px gives 1080 px; if the keyboard
     * covers 500 px the frame becomes 700 px and the scroll view 580 px.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            wrapperView.getWindowVisibleDisplayFrame(visibleFrame);
            if (-1 == titleBarHeight) {
                titleBarHeight = findViewById(R.id.titleBar).getHeight();
            }
            int newScrollViewHeight = visibleFrame.height() - titleBarHeight;
            ViewGroup.LayoutParams scrollViewLayoutParams = scrollView.getLayoutParams();
            // Layout params are only reassigned on a real change, because setLayoutParams requests
            // another layout pass that would call this listener again.
            if (newScrollViewHeight != scrollViewLayoutParams.height) {
                scrollViewLayoutParams.height = newScrollViewHeight;
                scrollView.setLayoutParams(scrollViewLayoutParams);
                scrollView.forceLayout();
            }
        }
    };

    /**
     * 处理软键盘布局变化的监听，将滚动区域设置准确
     */
    private void setupKeyboardListener() {
        // Must run before the first layout pass, since the listener reads scrollView; wrapperView
        // is also needed later by onDestroy to remove the listener.
        wrapperView = findViewById(R.id.wrapper);
        scrollView = findViewById(R.id.sms_scroll);
        // 监听 Window size 变化，来判断键盘是否弹起
        ViewTreeObserver vto = wrapperView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 给提交按钮加事件
     */
    private void setupSubmitButton() {
        submitButton = (Button) findViewById(R.id.sms_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });
        // Starts disabled; the input box's TextWatcher enables it once the typed code reaches
        // codeCount characters.
        submitButton.setEnabled(false);
    }

    /**
     * 分析 intent，设置提示信息（以及加亮部分）
     *
     * @param intent
     */
    private void setupTipText(Intent intent) {
        // Falls back to the resource tip when the extra is null or empty; the highlight array
        // falls back only when null, so an empty array highlights nothing.
        tipView = (TextView) findViewById(R.id.sms_tip);
        String tipString = intent.getStringExtra("smsTip");
        if (TextUtils.isEmpty(tipString)) {
            tipString = getResources().getString(R.string.sms_tip);
        }
        String[] highlightWordList = intent.getStringArrayExtra("smsHighlight");
        if (highlightWordList == null) {
            highlightWordList = getResources().getStringArray(R.array.sms_highlight);
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(tipString);
        for (String highlight : highlightWordList) {
            // indexOf finds only the first occurrence, so a word repeated in the tip is colored
            // once, and words absent from the tip are skipped.
            int startIndex = tipString.indexOf(highlight);
            if (-1 != startIndex) {
                // Colors the range [startIndex, startIndex + length) of the tip text.
                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.linkColorBlue)),
                        startIndex, startIndex + highlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        tipView.setText(sb);
    }

    /**
     * 分析 intent，设置显示要验证的手机号
     *
     * @param intent
     */
    private void setupPhoneText(Intent intent) {
        phoneView = (TextView) findViewById(R.id.sms_phone);
        String phoneString = intent.getStringExtra("smsPhone");
        if (TextUtils.isEmpty(phoneString)) {
            VerifyLogCat.d(TAG, "no phone number");
            finishWithError();
        }
        phoneView.setText(phoneString);
    }

    /**
     * 分析 intent，显示短信验证码长度及倒计时
     *
     * @param intent
     */
    private void setupInputBox(Intent intent) {
        inputBox = (VISmsCheckCodeInputBox) findViewById(R.id.sms_input);
        inputBox.setHint(R.string.sms_input_hint);
        inputBox.requestFocus();
        // Set before the watcher is attached; the watcher reads the field on each edit.
        codeCount = intent.getIntExtra("smsCodeCount", 6);
        inputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example with codeCount 6: "12345" keeps submit disabled, "123456" enables it,
                // and deleting a digit disables it again.
                submitButton.setEnabled(s.length() == codeCount);
            }
        });
        inputBox.setMaxCodeCount(codeCount);
        countDownSeconds = intent.getIntExtra("smsCountDown", 60);
        inputBox.setCountDown(countDownSeconds);
        inputBox.setResendClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendCode();
            }
        });
        // The countdown starts as soon as the screen opens, before any resend.
        inputBox.startCountDown();
        String resendResponseText = intent.getStringExtra("resendResponse");
        // The initial "resendResponse" extra goes through the same handling as a real resend: a
        // send-success code restarts the countdown, while a missing or empty extra yields null
        // data, so handleResendData shows the fallback alert and enables resend.
        handleResendResponseText(resendResponseText);
    }

    /**
     * 其他验证方式入口，由 intent 决定是否显示
     *
     * @param intent
     */
    private void setupOtherButton(Intent intent) {
        otherView = (TextView) findViewById(R.id.sms_other);
        // Defaults to false, hiding the entry when the extra is absent.
        boolean smsOthers = intent.getBooleanExtra("smsOthers", false);
        if (smsOthers) {
            otherView.setVisibility(View.VISIBLE);
            otherView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // Waits 300 ms after hiding the keyboard before opening the list of other
                    // verification methods.
                    inputBox.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VIUtils.showOtherVerifyMethods(mMicroModuleContext, SmsActivity.this, mModule);
                        }
                    }, 300);
                }
            });
        } else {
            otherView.setVisibility(View.GONE);
        }
    }

    /**
     * 重新发送验证码，并处理发送结果
     */
    private void resendCode() {
        // The input stays disabled while the resend RPC runs; the result handlers decide what to
        // re-enable.
        inputBox.setEnabled(false);
        AsyncTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MICRpcRequest rpcRequest = new MICRpcRequest();
                    rpcRequest.verifyId = mModule.getVerifyId();
                    rpcRequest.module = mModule.getModuleName();
                    rpcRequest.token = mModule.getToken();
                    rpcRequest.action = "RESEND_SMS";
                    if (rpcService == null) {
                        rpcService = new MICRpcServiceBiz();
                    }
                    // A blocking call on the "RPC" executor thread; UI work is posted back with
                    // runOnUiThread.
                    final MICRpcResponse rpcResponse = rpcService.dispatch(rpcRequest);
                    if (rpcResponse != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleResendResult(rpcResponse);
                            }
                        });
                    } else {
                        // A null response is treated like an unknown failure: the thrown Exception
                        // lands in the general catch below.
                        throw new Exception();
                    }
                } catch (RpcException e) {
                    // On RpcException the module stays open and only the resend link is re-enabled
                    // so the user can retry.
                    VerifyLogCat.e(TAG, e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            inputBox.enableResend();
                        }
                    });
                } catch (Exception e) {
                    // 未知异常
                    VerifyLogCat.e(TAG, e);
                    // Any other failure, including a null response, ends the module with the error
                    // result.
                    finishWithError();
                }
            }
        }, "RPC");
    }

    /**
     * Background verify call. The submitButton tag holds TAG while the request runs so submitCode
     * can refuse duplicates, and the finally block clears it on every outcome.
     */
    private class VerifyRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // Uses the same monitor as submitCode, so the tag check and the tag writes never
                // interleave.
                synchronized (submitButton) {
                    submitButton.setTag(TAG);
                }
                MICRpcRequest rpcRequest = new MICRpcRequest();
                rpcRequest.verifyId = mModule.getVerifyId();
                rpcRequest.module = mModule.getModuleName();
                rpcRequest.token = mModule.getToken();
                rpcRequest.action = verifyAction;
                // The code is read from inputBox at run time, wrapped in VerifyRequestData and
                // serialized with fastjson into the request data.
                VerifyRequestData verifyRequestData = new VerifyRequestData(inputBox.getContent());
                rpcRequest.data = JSON.toJSONString(verifyRequestData);
                if (rpcService == null) {
                    rpcService = new MICRpcServiceBiz();
                }
                final MICRpcResponse rpcResponse = rpcService.dispatch(rpcRequest);
                if (rpcResponse != null) {
                    // The progress dialog is dismissed here on the background thread before the
                    // response handling is posted to the UI thread.
                    dismissProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleVerifyResponse(rpcResponse);
                        }
                    });
                } else {
                    throw new Exception();
                }
            } catch (RpcException e) {
                // On RpcException the module stays open; since finally clears the tag, the user
                // can submit again.
                dismissProgressDialog();
                // RPC 异常
                VerifyLogCat.e(TAG, e);
            } catch (Exception e) {
                dismissProgressDialog();
                // 未知异常
                VerifyLogCat.e(TAG, e);
                finishWithError();
            } finally {
                synchronized (submitButton) {
                    submitButton.setTag(null);
                }
            }
        }
    }

    /**
     * 提交
     */
    private void submitCode() {
        // Refuses a submit while a VerifyRunnable has its tag set; otherwise shows a progress
        // dialog and queues the runnable.
        synchronized (submitButton) {
            if (TAG == submitButton.getTag()) {
                VerifyLogCat.d(TAG, "Duplicate rpc request! Give up this one!");
                return;
            }
        }
        try {
            showProgressDialog("");
            AsyncTaskExecutor.getInstance().execute(new VerifyRunnable(), "RPC");
        } catch (Throwable throwable) {
            dismissProgressDialog();
            synchronized (submitButton) {
                submitButton.setTag(null);
            }
        }
    }

    /**
     * 验证返回结果
     *
     * @param rpcResponse
     */
    private void handleVerifyResponse(final MICRpcResponse rpcResponse) {
        // Success finishes the module with the response. Every other code clears the input first.
        // Failure toasts, expired toasts and re-enables resend, the attempt limit alerts before
        // finishing, and unknown codes finish at once.
        if ("VALIDATECODE_VALIDATE_SUCCESS".equals(rpcResponse.verifyCode)) {
            // 验证成功
            VerifyLogCat.d(TAG, "verify success");
            finishWithResponse(rpcResponse);
        } else {
            inputBox.clearInput();
            if ("VALIDATECODE_FAILURE".equals(rpcResponse.verifyCode)) {
                // 验证码错误
                VerifyLogCat.d(TAG, "verify wrong normal");
                String wrongString_1 = getResources().getString(R.string.verifyidentity_wrong_data);
                // The server's verifyMessage is shown when present; otherwise the generic
                // wrong-data string is used.
                toast(TextUtils.isEmpty(rpcResponse.verifyMessage) ? wrongString_1 : rpcResponse.verifyMessage, Toast.LENGTH_SHORT);
            } else if ("VALIDATECODE_EXPIRED".equals(rpcResponse.verifyCode)) {
                // 超时错误
                VerifyLogCat.d(TAG, "verify wrong expired");
                String wrongString_2 = getResources().getString(R.string.verifyidentity_wrong_data);
                toast(TextUtils.isEmpty(rpcResponse.verifyMessage) ? wrongString_2 : rpcResponse.verifyMessage, Toast.LENGTH_SHORT);
                inputBox.enableResend();
            } else if ("VALIDATECODE_VALIDATE_TIMES_LIMIT".equals(rpcResponse.verifyCode)) {
                // 尝试次数超限
                VerifyLogCat.d(TAG, "verify wrong times limit");
                String wrongString_3 = getResources().getString(R.string.verifyidentity_wrong_data);
                // The module stays open until the user taps the button, which then finishes it
                // with this same response.
                alert(null, TextUtils.isEmpty(rpcResponse.verifyMessage) ? wrongString_3 : rpcResponse.verifyMessage,
                        getResources().getString(R.string.i_know), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finishWithResponse(rpcResponse);
                            }
                        }, null, null, Boolean.FALSE);
            } else {
                // 其他未处理情况
                VerifyLogCat.d(TAG, "verify wrong " + rpcResponse.verifyCode);
                finishWithResponse(rpcResponse);
            }
        }
    }

    /**
     * 短信验证码重发的返回结果
     *
     * @param rpcResponse
     * @return 重发成功返回 true，否则 false
     */
    private boolean handleResendResult(MICRpcResponse rpcResponse) {
        // success false means the RPC itself failed, so the module ends with that response;
        // otherwise the data string is parsed as a resend result.
        if (!rpcResponse.success) {
            // 不为 success，直接退出，说明rpc本身出错
            VerifyLogCat.d(TAG, "resend fail");
            finishWithResponse(rpcResponse);
            return false;
        }
        return handleResendResponseText(rpcResponse.data);
    }

    /**
     * 退出当前 Module，返回 response，直接返回给服务端
     *
     * @param rpcResponse
     */
    private void finishWithResponse(MICRpcResponse rpcResponse) {
        // 完成当前 Module，返回相应结果
        VerifyLogCat.d(TAG, "next");
        // Hides the keyboard first, then wraps the response in a ModuleExecuteResult and hands it
        // to the module context with the verify id, token and module name.
        hideKeyboard();
        ModuleExecuteResult executeResult = new ModuleExecuteResult();
        executeResult.setMICRpcResponse(rpcResponse);
        mMicroModuleContext.notifyAndFinishModule(mModule.getVerifyId(), mModule.getToken(), mModule.getModuleName(), executeResult);
    }

    /**
     * 对重发短信验证码的返回内容 {@link ResendResponseData} 解析并处理
     *
     * @param resendResponseText
     * @return 验证码重发成功返回 true，否则 false
     */
    private boolean handleResendResponseText(String resendResponseText) {
        // Null or empty text leaves resendResponseData null, which takes the failure branch below.
        ResendResponseData resendResponseData = null;
        if (!TextUtils.isEmpty(resendResponseText)) {
            resendResponseData = JSON.parseObject(resendResponseText, ResendResponseData.class);
        }
        // Only "VALIDATECODE_SEND_SUCCESS" counts as sent; the countdown restarts with the
        // original countDownSeconds, for example 60 again.
        if (resendResponseData != null && "VALIDATECODE_SEND_SUCCESS".equals(resendResponseData.code)) {
            VerifyLogCat.d(TAG, "resend success");
            inputBox.setCountDown(countDownSeconds);
            inputBox.startCountDown();
            return true;
        } else {
            handleResendData(resendResponseData);
            return false;
        }
    }

    /**
     * 处理重新发送的结果，比如发送次数限制，成功后的反馈等
     *
     * @param sendResendResponseData
     */
    private void handleResendData(ResendResponseData sendResendResponseData) {
        // Send limit reached: the resend link is enabled but the input box is disabled, and the
        // alert's button only closes the dialog.
        if (sendResendResponseData != null && "VALIDATECODE_SEND_TIMES_LIMIT".equals(sendResendResponseData.code)) {
            // 发送次数限制了
            VerifyLogCat.d(TAG, "resend times limit");
            inputBox.enableResend();
            inputBox.setEnabled(false); // 禁用输入框
            String wrongString = getResources().getString(R.string.verifyidentity_wrong_data);
            String showText = TextUtils.isEmpty(sendResendResponseData.message) ? wrongString : sendResendResponseData.message;
            alert(null, showText, getResources().getString(R.string.i_know), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing
                }
            }, null, null, Boolean.FALSE);
        } else {
            // Any other code, or null data, logs the code, shows the server message or the
            // fallback text and re-enables resend.
            VerifyLogCat.d(TAG, "resend wrong " + (sendResendResponseData == null ? "null" : sendResendResponseData.code));
            String wrongString = getResources().getString(R.string.verifyidentity_wrong_data);
            String showText = sendResendResponseData == null || TextUtils.isEmpty(sendResendResponseData.message) ? wrongString : sendResendResponseData.message;
            alert(null, showText, getResources().getString(R.string.i_know), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing
                }
            }, null, null, Boolean.FALSE);
            inputBox.enableResend();
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Guards callers such as onStop and the finish paths that can run before setupInputBox has
        // assigned inputBox.
        if (inputBox == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back ends the module with the cancel result instead of only closing the activity.
        finishWithCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the keyboard listener assigns scrollView before layout, and
        // submitButton must exist before setupInputBox attaches the watcher that enables it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        Intent intent = getIntent();
        if (intent == null) {
            VerifyLogCat.d(TAG, "no intent");
            finishWithError();
        }
        verifyAction = intent.getStringExtra("verifyAction");
        if (TextUtils.isEmpty(verifyAction)) {
            VerifyLogCat.d(TAG, "no action");
            finishWithError();
        }
        setupKeyboardListener();
        setupPhoneText(intent);
        setupTipText(intent);
        setupSubmitButton();
        setupOtherButton(intent);
        setupInputBox(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older devices use the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wrapperView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            wrapperView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips auto-focus while a dialog is showing, so the keyboard is not raised over an alert;
        // otherwise focuses and shows the keyboard after 300 ms.
        if (inputBox != null && !isDialogShowing()) {
            inputBox.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputBox.requestFocus();
                    inputBox.showKeyboard();
                }
            }, 300);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Errors from hiding the keyboard are logged and swallowed so onStop still completes.
        try {
            hideKeyboard();
        } catch (Throwable throwable) {
            VerifyLogCat.w(TAG, "got errors when hideKeyboard onStop()", throwable);
        }
    }

    /**
     * 因为未知原因退出
     */
    private void finishWithError() {
        // Ends the module with the fixed DefaultModuleResult "2002".
        VerifyLogCat.d(TAG, "error");
        hideKeyboard();
        mMicroModuleContext.notifyAndFinishModule(mModule.getVerifyId(), mModule.getToken(), mModule.getModuleName(),
                new DefaultModuleResult("2002"));
    }

    /**
     * 主动取消完成当前模块验证
     */
    private void finishWithCancel() {
        // Ends the module with the fixed DefaultModuleResult "1003", used for a user cancel such
        // as the back button.
        VerifyLogCat.d(TAG, "cancel");
        hideKeyboard();
        mMicroModuleContext.notifyAndFinishModule(mModule.getVerifyId(), mModule.getToken(), mModule.getModuleName(),
                new DefaultModuleResult("1003"));
    }
}
