/*
 * A centered confirmation dialog that shows a title, an HTML-rendered message and a sure button
 * with an optional cancel button, and can close itself after a ten-second countdown. A constructor
 * stores the texts, flags, listener and an optional layout id. Android then calls onCreate, which
 * inflates the layout, lets ButterKnife fill the view fields through the generated binding, and
 * runs initView to size and fill the panel. The chainable setters change those views afterwards,
 * so most of them need onCreate to have run first. A tap on either button dismisses the dialog and
 * then calls the matching listener.
 */
package com.app.shanghai.metro.widget;

import app.util.DensityUtil2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MessageNoBlodDialog extends Dialog {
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
    @BindView(R.id.spaceLine)
    View mSpaceLine;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    private Context mContext;
    private OnSelectListener mOnSelectListener;
    private OnCancelListener onCancelListener;
    private String mTitle;
    private String mMsg;
    private String buttonText;
    private boolean mShowCancel;
    /**
     * Default display of the window manager, read in initView to size the panel to 85 % of its
     * width.
     */
    private final Display mDisplay;
    private boolean showSplash;
    /**
     * Countdown label, not bound by ButterKnife but looked up in initView, and only when the
     * default layout is used; with a custom layoutId it stays null.
     */
    TextView tvSecond;
    /**
     * Handle to the running countdown, set in onSubscribe and disposed in onDetachedFromWindow;
     * null if no countdown was started.
     */
    private Disposable disposable;
    /**
     * Zero, the int default, selects the built-in dialog_check_noblod layout; only the third
     * constructor sets another value.
     */
    private int layoutId;


    /**
     * Only constructor that sets buttonText; a null or empty text leaves the layout's own label on
     * the sure button.
     */
    public MessageNoBlodDialog(Context context, String title, String msg,String buttonText, boolean showCancel,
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
     * Only constructor that can turn on the countdown; it leaves layoutId at zero, so the default
     * layout supplies the tvSecond view that splashTime needs.
     */
    public MessageNoBlodDialog(Context context, String title, String msg, boolean showCancel, boolean showSplash,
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
     * Inflates the given layout resource instead of the default one; showSplash stays false here.
     */
    public MessageNoBlodDialog(Context context, String title, String msg, boolean showCancel,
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

    public MessageNoBlodDialog(Context context, String title, String msg, boolean showCancel,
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
     * Runs once from onCreate after binding. Example: on a display 1080 px wide, width =
     * (int)(1080 * 0.85) = 918 px, and the height wraps the content.
     */
    private void initView() {

        if (layoutId == 0)
            tvSecond = findViewById(R.id.tvSecond);

        Window dialogWindow = getWindow();
        int width = (int) (mDisplay.getWidth() * 0.85);
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams(width,FrameLayout.LayoutParams.WRAP_CONTENT));
        dialogWindow.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(buttonText)){
            mTvSure.setText(buttonText);
        }
        mTvTitle.setText(mTitle);
        // The message is parsed as HTML, so tags in mMsg are rendered rather than shown as text.
        mTvMsg.setText(Html.fromHtml(mMsg));
        // The divider line is shown or hidden together with the cancel button.
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }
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
        setContentView(layoutId == 0 ? R.layout.dialog_check_noblod : layoutId);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view for the ids; initView then relies on the filled fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown if the dialog leaves the screen before it ends, so the timer no
        // longer updates tvSecond or calls dismiss.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Each branch dismisses first and then calls its listener; with a null listener the tap only
     * closes the dialog. dismiss does not fire the platform cancel listener, only this class's own
     * OnCancelListener.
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
     * The setters from here on write straight to the bound views and return this for chaining.
     * Apart from setMsgValue, which checks for null, they must run after onCreate, that is after
     * show, or they hit a null field.
     */
    public MessageNoBlodDialog setCancelColor() {
        mTvCancel.setTextColor(getContext().getResources().getColor(R.color.font_theme));
        return this;

    }

    public MessageNoBlodDialog setCancelValue(String val) {
        mTvCancel.setText(val);
        return this;
    }

    public MessageNoBlodDialog setMsgLeft() {
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * Left and right padding are fixed at 25 dp converted to pixels, while top and bottom are used
     * as raw pixels, not dp.
     */
    public MessageNoBlodDialog setMsgPadding(int top, int bottom) {
        mTvMsg.setPadding(DensityUtil2.dp2px(mContext, 25), top, DensityUtil2.dp2px(mContext, 25), bottom);
        return this;
    }

    /**
     * Does nothing before the views are bound; otherwise renders val as HTML and re-centers the
     * message, undoing setMsgLeft.
     */
    @SuppressWarnings("deprecation")
    public MessageNoBlodDialog setMsgValue(String val) {
        if (mTvMsg != null) {
            mTvMsg.setText(Html.fromHtml(val));
            mTvMsg.setGravity(Gravity.CENTER);
        }
        return this;
    }
    /**
     * Shows val as literal text, with no HTML parsing and no change of gravity.
     */
    public MessageNoBlodDialog setMsgValueNoHtml(String val) {
        mTvMsg.setText(val);
        return this;
    }

    /**
     * Overloads Dialog's setOnCancelListener with this class's own interface; the listener is
     * called only from the cancel button in onViewClicked.
     */
    public MessageNoBlodDialog setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public MessageNoBlodDialog setSureColor() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        return this;
    }

    public MessageNoBlodDialog setSureColorThirdOpen() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.third_open));
        return this;
    }

    public MessageNoBlodDialog setSureValue(String val) {
        mTvSure.setText(val);
        return this;
    }

    public MessageNoBlodDialog setTipsValue(String val) {
        tvTips.setText(Html.fromHtml(val));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public MessageNoBlodDialog setTitleVisible(int visible) {
        mTvTitle.setVisibility(visible);
        return this;
    }

    /**
     * Bolds through the paint's synthetic bold flag rather than by changing the typeface.
     */
    public MessageNoBlodDialog setTvSureStyle() {
        mTvSure.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * Chainable wrapper around show(); onCreate, and with it the view binding, runs on the first
     * show.
     */
    public MessageNoBlodDialog showDialog() {
        show();
        return this;
    }

    /**
     * interval emits 0, 1, … once a second, starting at once; take(11) stops after 10, and map
     * turns these into 10, 9, … 0 remaining seconds. onComplete follows the 0 tick, about ten
     * seconds in, and dismisses the dialog. Ticks arrive on a background scheduler, hence
     * observeOn the main thread before touching tvSecond.
     */
    public void splashTime() {
        tvSecond.setVisibility(View.VISIBLE);
        Observable.interval(0,1, TimeUnit.SECONDS)
                .take(11)
                .map(time -> 10-time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    // Errors are swallowed; the dialog then stays open showing the last count.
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
                        // The remaining seconds, a Long, fill the format argument of
                        // R.string.autoclose.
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
     * Called by the sure button after the dialog has been dismissed.
     */
    public interface OnSelectListener {
        void OnSureClick();
    }
}
