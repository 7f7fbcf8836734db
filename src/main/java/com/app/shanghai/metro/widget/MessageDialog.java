/*
 * Shows a centered confirm dialog with a title, an HTML message and a sure button, plus an
 * optional cancel button and an optional ten-second auto-close countdown. Each constructor only
 * stores its arguments and the default display, and no views exist until onCreate sets the layout,
 * binds the annotated fields through ButterKnife and runs initView. The chainable setters use
 * those bound views directly, so they must run after the dialog has been created, for example on
 * the value returned by showDialog(). Button clicks arrive through onViewClicked, which dismisses
 * first and then calls the matching listener.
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
import android.view.ViewGroup;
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
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class MessageDialog extends Dialog {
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
    /**
     * Not annotated, so binding leaves it null; initView looks it up by hand, and only when the
     * default layout is in use.
     */
    TextView tvSecond;
    /**
     * When non-empty it replaces the sure button's label from the layout; only the fourth
     * constructor sets it.
     */
    private String buttonText;
    /**
     * Holds the countdown subscription so onDetachedFromWindow can stop it if the dialog leaves
     * the window before the countdown ends.
     */
    private Disposable disposable;
    private Context mContext;
    /**
     * Zero, the default, selects R.layout.dialog_check; any other value is used as the layout
     * resource as it stands.
     */
    private int layoutId;
    private String mMsg;
    private OnSelectListener mOnSelectListener;
    private OnCancelListener onCancelListener;
    private String mTitle;
    private boolean showSplash;
    private boolean mShowCancel;
    /**
     * Captured at construction and read in initView to size the dialog relative to the screen
     * width.
     */
    private final Display mDisplay;


    public MessageDialog(Context context, String title, String msg, boolean showCancel,
                         OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        mTitle = title;
        mMsg = msg;
        mShowCancel = showCancel;
        mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        mDisplay = display;
    }

    /**
     * Only this constructor can turn on the auto-close countdown, and it leaves layoutId at zero,
     * so the default layout that holds tvSecond is used.
     */
    public MessageDialog(Context context, String title, String msg, boolean showCancel, boolean showSplash,
                         OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.showSplash = showSplash;
        this.mOnSelectListener = onSelectListener;
        mTitle = title;
        mMsg = msg;
        mShowCancel = showCancel;
        mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.mDisplay = display;
    }

    /**
     * A custom layout must still contain every id that ButterKnife binds, because those lookups
     * are required and throw when an id is missing.
     */
    public MessageDialog(Context context, String title, String msg, boolean showCancel,
                         OnSelectListener onSelectListener, int layoutId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        mTitle = title;
        mMsg = msg;
        mShowCancel = showCancel;
        this.layoutId = layoutId;
        mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.mDisplay = display;
    }

    public MessageDialog(Context context, String title, String msg, String buttonText, boolean showCancel,
                         OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        mTitle = title;
        mMsg = msg;
        this.buttonText = buttonText;
        mShowCancel = showCancel;
        mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.mDisplay = display;
    }

    private void initView() {
        // tvSecond is fetched only for the default layout, so a custom layout needs no such view.
        if (layoutId == 0) {
            tvSecond = findViewById(R.id.tvSecond);
        }
        Window dialogWindow = getWindow();
        // The content is 85% of the display width and wraps its height; on a 1080-pixel-wide
        // display that gives (int) (1080 * 0.85) = 918 pixels.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)
                (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // An empty or null buttonText keeps the layout's own label.
        if (!TextUtils.isEmpty(buttonText)) {
            mTvSure.setText(buttonText);
        }
        mTvTitle.setText(mTitle);
        // The message is parsed as HTML, so tags in it become styling instead of visible text.
        mTvMsg.setText(Html.fromHtml(mMsg));

        // The divider is shown or hidden together with the cancel button.
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }
        // The countdown starts during creation, after tvSecond has been looked up.
        if (showSplash) {
            splashTime();
        }
    }

    public Context getLocalContext() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle
                                    savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must be set before ButterKnife.bind can find views, and
        // initView needs the bound fields.
        int resIdContent = layoutId == 0 ? R.layout.dialog_check : layoutId;
        setContentView(resIdContent);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposing here stops the interval so onNext and onComplete no longer run against a
        // dialog that is not attached.
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                // Both buttons dismiss before notifying, and each listener is optional: with a
                // null listener the click just closes the dialog.
                dismiss();
                // This is the class's own listener type, set only through setOnCancelListener and
                // called only from this branch.
                if (onCancelListener != null)
                    onCancelListener.OnCancelClick();
                break;
            case R.id.tvSure:
                dismiss();
                if (mOnSelectListener != null)
                    mOnSelectListener.OnSureClick();
                break;
            default:
                break;
        }
    }

    /**
     * Like the other setters below, it uses a view bound in onCreate and returns this so calls can
     * be chained.
     */
    public MessageDialog setCancelColor() {
        mTvCancel.setTextColor(getContext().getResources().getColor(R.color.font_theme));
        return this;
    }

    public MessageDialog setCancelValue(String msg) {
        mTvCancel.setText(msg);
        return this;
    }

    public MessageDialog setMsgLeft() {
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    public MessageDialog setMsgPadding(int top, int bottom) {
        // Left and right padding are fixed at DensityUtil2.dp2px(mContext, 25.0F); top and bottom
        // go straight to setPadding, which takes pixels.
        mTvMsg.setPadding(DensityUtil2.dp2px(mContext, 25.0F), top, DensityUtil2.dp2px(mContext, 25.0F), bottom);
        return this;
    }

    public MessageDialog setMsgValue(String msg) {
        // The null check lets this run before the views are bound, where it does nothing; it also
        // recenters the message, undoing setMsgLeft.
        if (mTvMsg != null) {
            mTvMsg.setText(Html.fromHtml(msg));
            mTvMsg.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * The text is set as given, so any HTML tags appear literally.
     */
    public MessageDialog setMsgValueNoHtml(String msg) {
        mTvMsg.setText(msg);
        return this;
    }

    /**
     * This overloads Dialog's own setOnCancelListener with a different parameter type; it only
     * stores the listener for the cancel button.
     */
    public MessageDialog setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public MessageDialog setSureColor() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        return this;
    }

    public MessageDialog setSureColorThirdOpen() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.third_open));
        return this;
    }

    public MessageDialog setSureValue(String msg) {
        mTvSure.setText(msg);
        return this;
    }

    public MessageDialog setTipsValue(String msg) {
        // Setting VISIBLE here shows the tips line whatever visibility the layout gives it.
        tvTips.setText(Html.fromHtml(msg));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public MessageDialog setTitleVisible(int visible) {
        mTvTitle.setVisibility(visible);
        return this;
    }

    public MessageDialog setTvSureStyle() {
        // Fake bold draws the label heavier without switching typeface.
        mTvSure.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * show() runs onCreate the first time, so the returned dialog has its views bound and further
     * setters can be chained.
     */
    public MessageDialog showDialog() {
        show();
        return this;
    }

    // Counts down from 10 to 0 once per second, then closes the dialog.
    public void splashTime() {
        tvSecond.setVisibility(View.VISIBLE);
        // interval emits off the main thread, so observeOn moves each value there before the
        // TextView is touched; take(11) keeps values 0 to 10, and after the eleventh, about ten
        // seconds in, onComplete closes the dialog.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(11)
                .map((Function<Long, Long>) aLong -> 10 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the countdown can be stopped when the dialog is detached.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The number fills the R.string.autoclose template, so that string needs a
                        // format spec that accepts a Long.
                        tvSecond.setText(String.format(getContext().getString(R.string.autoclose), aLong));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs once the final 0 has been displayed.
                        MessageDialog.this.dismiss();
                    }
                });
    }

    public interface OnCancelListener {
        void OnCancelClick();
    }

    public interface OnSelectListener {
        void OnSureClick();
    }
}
