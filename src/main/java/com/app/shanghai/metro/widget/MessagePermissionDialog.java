/*
 * Shows a centered permission prompt with a title, an HTML-rendered message and two buttons in a
 * panel sized from the screen width, plus an optional self-closing countdown. A constructor stores
 * texts, flags, listener and an optional layout id. onCreate inflates dialog_check_permission or
 * the given layout, binds views through the generated binding, and runs initView to size and fill
 * the panel. Chainable setters adjust the bound views after creation, and showDialog raises a flag
 * on the shared AppUserInfoUitl instance before showing. Both buttons dismiss before calling their
 * listener, and the countdown's subscription is disposed when the window detaches.
 */
package com.app.shanghai.metro.widget;

import app.util.DensityUtil2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Dialog like MessageNoBlodDialog but with a fixed-ratio panel and no divider.
 */
public class MessagePermissionDialog extends Dialog {
    /**
     * These fields stay null until ButterKnife.bind in onCreate fills them, so a custom layout
     * must hold every one of these ids.
     */
    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvMsg)
    TextView mTvMsg;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    private Context mContext;
    private OnSelectListener mOnSelectListener;
    private OnCancelListener onCancelListener;
    private String mTitle;
    private String mMsg;
    private String buttonText;
    private boolean mShowCancel;
    private final Display mDisplay;
    private boolean showSplash;
    /**
     * Countdown label looked up in initView only when the default layout is used; it stays null
     * with a custom layoutId.
     */
    TextView tvSecond;
    /**
     * Set in onSubscribe and disposed in onDetachedFromWindow; null when no countdown was started.
     */
    private Disposable disposable;
    /**
     * Zero selects dialog_check_permission; only the third constructor sets another layout.
     */
    private int layoutId;


    public MessagePermissionDialog(Context context, String title, String msg, String buttonText, boolean showCancel,
                                   OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.buttonText = buttonText;
        this.mShowCancel = showCancel;
        this.mContext = context;
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

    }

    /**
     * Only constructor that enables the countdown; layoutId stays zero, so the default layout
     * supplies tvSecond.
     */
    public MessagePermissionDialog(Context context, String title, String msg, boolean showCancel, boolean showSplash,
                                   OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.showSplash = showSplash;
        this.mOnSelectListener = onSelectListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        this.mContext = context;
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

    }

    /**
     * Inflates the given layout instead of the default; showSplash stays false.
     */
    public MessagePermissionDialog(Context context, String title, String msg, boolean showCancel,
                                   OnSelectListener onSelectListener, int layoutId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        this.layoutId = layoutId;
        this.mContext = context;
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

    }

    public MessagePermissionDialog(Context context, String title, String msg, boolean showCancel,
                                   OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        this.mTitle = title;
        this.mMsg = msg;
        this.mShowCancel = showCancel;
        this.mContext = context;
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
    }



    /**
     * Runs once from onCreate after binding. Example: a display 1080 px wide gives width
     * (int)(1080 * 0.85) = 918 px and height (int)(918 / 0.67) = 1370 px, about 1.49 times the
     * width.
     */
    private void initView() {

        if (layoutId == 0)
            tvSecond = findViewById(R.id.tvSecond);

        Window dialogWindow = getWindow();
        int width = (int) (mDisplay.getWidth() * 0.85);
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams(width,(int)(width / 0.67)));
        dialogWindow.setGravity(Gravity.CENTER);
        // 设置标题
        mTvTitle.setText(mTitle);
        // Tags in mMsg are rendered as HTML rather than shown as text.
        mTvMsg.setText(Html.fromHtml(mMsg));
        if (showSplash) {
            splashTime();
        }
    }

    public Context getLocalContext() {
            return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId == 0 ? R.layout.dialog_check_permission : layoutId);
        // Binding must come after setContentView, since the binding searches the decor view;
        // initView then uses the filled fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown if the dialog leaves the screen early, so it no longer updates
        // tvSecond or calls dismiss.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Dismisses first, then calls the matching listener if one is set; dismiss does not fire the
     * platform cancel listener.
     */
    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                if (onCancelListener != null) {
                    onCancelListener.OnCancelClick();
                }
                break;
            case R.id.tvSure:
                dismiss();
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnSureClick();
                }
                break;
        }
    }

    /**
     * The setters from here on write to the bound views and return this; except setMsgValue, they
     * must run after onCreate or they hit a null field.
     */
    public MessagePermissionDialog setCancelColor() {
        mTvCancel.setTextColor(getContext().getResources().getColor(R.color.font_theme));
        return this;

    }

    public MessagePermissionDialog setCancelValue(String val) {
        mTvCancel.setText(val);
        return this;
    }

    public MessagePermissionDialog setMsgLeft() {
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * Horizontal padding is 25 dp converted to pixels; top and bottom are used as raw pixels.
     */
    public MessagePermissionDialog setMsgPadding(int top, int bottom) {
        mTvMsg.setPadding(DensityUtil2.dp2px(mContext, 25), top, DensityUtil2.dp2px(mContext, 25), bottom);
        return this;
    }

    /**
     * A no-op before binding; otherwise renders val as HTML and re-centers the message, undoing
     * setMsgLeft.
     */
    @SuppressWarnings("deprecation")
    public MessagePermissionDialog setMsgValue(String val) {
        if (mTvMsg != null) {
            mTvMsg.setText(Html.fromHtml(val));
            mTvMsg.setGravity(Gravity.CENTER);
        }
        return this;
    }
    /**
     * Shows val literally, with no HTML parsing and no gravity change.
     */
    @SuppressWarnings("deprecation")
    public MessagePermissionDialog setMsgValueNoHtml(String val) {
        mTvMsg.setText(val);
        return this;
    }

    /**
     * Overloads Dialog's setOnCancelListener with this class's own interface, used only by the
     * cancel button.
     */
    public MessagePermissionDialog setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /**
     * Setting a dismiss listener does not fire OnSureClick; only the sure button does.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public MessagePermissionDialog setSureColor() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        return this;
    }

    public MessagePermissionDialog setSureColorThirdOpen() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.third_open));
        return this;
    }

    /**
     * Renders the tips as HTML, centers them and makes the view visible.
     */
    public MessagePermissionDialog setTipsValue(String val) {
        tvTips.setText(Html.fromHtml(val));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public MessagePermissionDialog setTitleVisible(int visible) {
        mTvTitle.setVisibility(visible);
        return this;
    }

    /**
     * Uses the paint's synthetic bold flag rather than a bold typeface.
     */
    public MessagePermissionDialog setTvSureStyle() {
        mTvSure.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * Sets isShowPermissionDialog on the AppUserInfoUitl singleton before show(); onCreate and
     * binding run on the first show.
     */
    public MessagePermissionDialog showDialog() {
        AppUserInfoUitl.getInstance().isShowPermissionDialog = true;
        show();
        return this;
    }

    /**
     * Emits 0 to 10 once a second from the start; map gives 10, 9, … 0 remaining seconds, and
     * onComplete after the 0 tick dismisses the dialog about ten seconds in. observeOn moves the
     * background ticks to the main thread before tvSecond is touched.
     */
    public void splashTime() {
        tvSecond.setVisibility(View.VISIBLE);
        Observable.interval(0,1, TimeUnit.SECONDS)
                .take(11)
                .map(time -> 10-time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    // Errors are swallowed; the dialog stays open showing the last count.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDetachedFromWindow can stop the timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        // The remaining seconds fill the format argument of R.string.autoclose.
                        tvSecond.setText(String.format(getContext().getString(R.string.autoclose),time));
                    }
                });
    }

    /**
     * Called only by the cancel button; separate from DialogInterface.OnCancelListener.
     */
    public interface OnCancelListener {
        void OnCancelClick();
    }

    /**
     * Called by the sure button after dismissal.
     */
    public interface OnSelectListener {
        void OnSureClick();
    }
}
