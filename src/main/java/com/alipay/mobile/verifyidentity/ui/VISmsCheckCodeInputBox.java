/*
 * Compound view for entering an SMS verification code: a numeric APInputBox next to a resend
 * button that locks itself during a countdown. startCountDown builds a ValueAnimator from 0 to
 * countDown over countDown seconds. The animator's start listener disables the button and greys
 * it, the update listener writes the remaining seconds into its text through countDownTemplate,
 * and the end listener re-enables it. setCountDown and enableResend stop a running countdown. A
 * new count only takes effect on the next startCountDown call.
 */
package com.alipay.mobile.verifyidentity.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alipay.android.phone.mobilecommon.verifyidentity.R;
import com.alipay.mobile.verifyidentity.utils.ReflectUtils;

/**
 * 短信验证码输入框
 *
 */
public class VISmsCheckCodeInputBox extends RelativeLayout {
    /**
     * Seconds the resend button stays locked unless setCountDown changes it.
     */
    public static final int DEFAULT_COUNT_DOWN = 60;

    /**
     * 验证码输入框
     */
    private APInputBox inputBox;

    /**
     * 点击重新发送的按键
     */
    private Button resendButton;

    /**
     * 重发的倒计时, 单位：秒，默认60秒
     */
    private int countDown = DEFAULT_COUNT_DOWN;

    /**
     * 倒计数数字动画。
     */
    private ValueAnimator countDownAnimator;

    /**
     * 倒计时模板
     */
    private String countDownTemplate;

    public VISmsCheckCodeInputBox(Context context) {
        this(context, null);
    }

    public VISmsCheckCodeInputBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VISmsCheckCodeInputBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.vi_sms_check_code_input, this, true);
        // 输入框
        inputBox = (APInputBox) findViewById(R.id.check_code_input);
        inputBox.setBackgroundColor(Color.TRANSPARENT);
        // 重发验证码的按键
        resendButton = (Button) findViewById(R.id.check_code_resend);
        countDownTemplate = getResources().getString(R.string.check_code_count_down);
        setBackgroundResource(R.drawable.input_box_line_normal);
        inputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 倒计时开始前确保动画时长缩放已初始化
        ensureAnimatorDurationScale();
    }

    /**
     * The value is handled as a Float that may be null. A null or 0F value is replaced by 1F
     * before being passed on. With a zero scale, a ValueAnimator finishes its whole duration at
     * once, so the countdown would end immediately.
     */
    private void ensureAnimatorDurationScale() {
        String animatorClass = ValueAnimator.class.getName();
        Float durationScale = (Float) ReflectUtils.a(animatorClass, "getDurationScale");
        // 无值或为0F时，使用默认值1F
        if (durationScale == null || 0F == durationScale) {
            durationScale = 1F;
        }
        ReflectUtils.a(animatorClass, "setDurationScale", new Class<?>[]{float.class}, new Object[]{durationScale});
    }

    /**
     * 倒计时结束后，重置重发验证码按键的样式
     */
    private void resetResendButton() {
        resendButton.setText(R.string.check_code_resend);
        resendButton.setTextColor(getResources().getColor(R.color.linkColorBlue));
        resendButton.setEnabled(true);
    }

    /**
     * 为输入框的APInputBox增加文本改变的监听
     */
    public void addTextChangedListener(TextWatcher watcher) {
        if (inputBox != null) {
            inputBox.addTextChangedListener(watcher);
        }
    }

    public void clearInput() {
        if (inputBox != null) {
            inputBox.setText("");
        }
    }

    /**
     * Stops any running countdown while keeping the current length, then makes the button
     * clickable again with its normal text and colour.
     */
    public void enableResend() {
        setCountDown(countDown);
        resetResendButton();
    }

    /**
     * Returns null only when the inner input box was not found in the inflated layout.
     */
    public String getContent() {
        if (inputBox == null) {
            return null;
        }
        return inputBox.getInputedText();
    }

    /**
     * 设置重发的倒计时，单位：秒。
     */
    public void setCountDown(int count) {
        // Listeners are removed after cancel, so the old animator no longer writes to the button.
        // The button itself is not reset here; enableResend does that.
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
            //手动复位动画
            countDownAnimator.setCurrentPlayTime(0);
        }
        // The new value is read only by the next startCountDown and by the listeners of the
        // animator it creates.
        this.countDown = count;
    }

    /**
     * 设置倒计时的模板。
     */
    public void setCountDownTemplate(String template) {
        // The template is used with String.format and one int argument, the seconds to show, so it
        // needs a matching format specifier.
        this.countDownTemplate = template;
    }

    /**
     * 设置短信验证码输入框的提示。
     */
    public void setHint(int hintId) {
        String hint = getResources().getString(hintId);
        setHint(hint);
    }

    public void setHint(String hint) {
        if (inputBox != null) {
            inputBox.setHint(hint);
        }
    }

    /**
     * 设置按键框的最大验证码数字的个数。
     */
    public void setMaxCodeCount(int maxCode) {
        if (inputBox != null) {
            inputBox.setLength(maxCode);
        }
    }

    /**
     * 设置短信验证码输入框的说明。
     */
    public void setName(int nameId) {
        String name = getResources().getString(nameId);
        setName(name);
    }

    /**
     * 设置短信验证码输入框的说明。
     */
    public void setName(String name) {
        if (inputBox != null) {
            inputBox.setInputName(name);
        }
    }

    /**
     * 设置重发验证码按键的点击回调。
     */
    public void setResendClickListener(View.OnClickListener listener) {
        if (resendButton != null) {
            resendButton.setOnClickListener(listener);
        }
    }

    /**
     * The inner edit text is made focusable and focused first, because the input method only opens
     * the soft keyboard for a view that has focus.
     */
    public void showKeyboard() {
        inputBox.getSafeEtContent().setFocusable(true);
        inputBox.getSafeEtContent().requestFocus();
        InputMethodManager imm = (InputMethodManager) inputBox.getSafeEtContent().getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputBox.getSafeEtContent(), 0);
    }

    public void startCountDown() {
    	//重新定义动画属性前，先重置动画
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
            countDownAnimator.removeAllUpdateListeners();
            countDownAnimator.removeAllListeners();
            //手动复位动画
            countDownAnimator.setCurrentPlayTime(0);
        }
        // The value counts up from 0 to countDown, and the update listener turns it into the
        // remaining time.
        countDownAnimator = ValueAnimator.ofInt(0, countDown);
        // Duration in milliseconds: a 60 second countdown gives 60000 ms. With the linear
        // interpolator, the value rises by about 1 each second.
        countDownAnimator.setDuration(countDown * 1000);
        countDownAnimator.setInterpolator(new LinearInterpolator());
        //动态文本内容
        countDownAnimator.addUpdateListener(updateListener);
        countDownAnimator.addListener(animatorListener);
        countDownAnimator.setRepeatCount(0);
        countDownAnimator.setRepeatMode(ValueAnimator.RESTART);
        //手动复位动画
        countDownAnimator.setCurrentPlayTime(0);
        countDownAnimator.start();
    }

    /**
     * 倒计时数字更新监听器。
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is the number of elapsed seconds. The button's tag holds the last
            // remaining time that was written.
            Integer i = (Integer) animation.getAnimatedValue();
            Integer lastTime = (Integer) resendButton.getTag();
            if (lastTime != null && lastTime.equals(i)) {
            } else {
                // Remaining seconds: with countDown 60 and an animated value of 15, the button
                // shows 45.
                int currentTime = countDown - i;
                resendButton.setTag(currentTime);
                resendButton.setText(String.format(countDownTemplate, currentTime));
            }
        }
    };

    /**
     * 动画监听器。
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // On start, the button shows the full countdown, turns grey and is disabled so that it
            // cannot resend again during the wait.
            resendButton.setText(String.format(countDownTemplate, countDown));
            resendButton.setTextColor(getResources().getColor(R.color.colorccc));
            resendButton.setEnabled(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Once the full duration has run, the button gets back its resend text, link colour
            // and enabled state.
            resetResendButton();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

}
