/*
 * Shows a centered dialog with a title, an HTML message, sure and cancel buttons, and an optional
 * countdown that closes it automatically. Construction only stores values. onCreate then sets
 * either the default layout or a caller-given one, binds views through ButterKnife, and calls
 * initView to apply the texts, width and cancel visibility. Either button dismisses the dialog and
 * then reports to OnSelectListener. When the splash flag is set, splashTime runs an RxJava
 * countdown whose subscription is disposed when the window detaches.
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

import java.util.concurrent.TimeUnit;

/**
 * 消息对话框--两个按钮
 */
public class MessageTrainDialog extends Dialog {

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
     * Not bound by ButterKnife; it is looked up by hand in initView, and only when the default
     * layout is used.
     */
    TextView tvSecond;


    private String mTitle;
    private String mMsg;
    private String buttonText;

    private boolean mShowCancel;
    private OnSelectListener mOnSelectListener;
    private Context mContext;
    private final Display mDisplay;

    /**
     * Holds the countdown subscription so onDetachedFromWindow can stop it.
     */
    private Disposable disposable;
    private boolean showSplash;
    private int layoutId;



    /**
     * The four constructors differ only in which optional value they set: buttonText, showSplash
     * or layoutId. A layoutId left at 0 means the default layout.
     */
    public MessageTrainDialog(Context context, String title, String msg, boolean showCancel, OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        mTitle = title;
        mMsg = msg;
        mShowCancel = showCancel;
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
    }

    public MessageTrainDialog(Context context, String title, String msg, String buttonText,boolean showCancel, OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        mTitle = title;
        mMsg = msg;
        this.buttonText = buttonText;
        mShowCancel = showCancel;
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
    }

    /**
     * Only this constructor enables the countdown, and it leaves layoutId at 0, so tvSecond is
     * looked up in the default layout before splashTime runs.
     */
    public MessageTrainDialog(Context context, String title, String msg, boolean showCancel,boolean showSplash, OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.showSplash=showSplash;
        this.mOnSelectListener = onSelectListener;
        mTitle = title;
        mMsg = msg;
        mShowCancel = showCancel;
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
    }

    public MessageTrainDialog(Context context, String title, String msg, boolean showCancel, OnSelectListener onSelectListener,int layoutId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mOnSelectListener = onSelectListener;
        mTitle = title;
        mMsg = msg;
        mShowCancel = showCancel;
        this.layoutId=layoutId;
        mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
    }

    /**
     * Runs from onCreate after binding, so all bound views exist. The sure label is replaced only
     * when buttonText is non-empty; otherwise the layout's own label stays. The message is parsed
     * as HTML.
     */
    private void initView() {
        if(layoutId==0)
        {
            tvSecond=findViewById(R.id.tvSecond);
        }
        Window dialoWindow = getWindow();
        // Width is 85 percent of the display, e.g. a 720 px wide screen gives 612 px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度
        mDialogLayout.setLayoutParams(lp);
        dialoWindow.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(buttonText)){
            mTvSure.setText(buttonText);
        }
        mTvTitle.setText(mTitle);
       mTvMsg.setText(Html.fromHtml(mMsg));


        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }
        // The countdown starts last, after the views it updates are set up.
        if(showSplash){
            splashTime();
        }
    }

    public Context getLocalContext() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layoutId of 0 selects the default layout. A custom layout must still contain every id
        // bound by ButterKnife, because a missing required view makes binding throw.
        setContentView(layoutId==0?R.layout.dialog_check:layoutId);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(disposable!=null){
            disposable.dispose();
        }
    }

    /**
     * Both buttons dismiss before calling the listener, so the callback runs while the dialog is
     * closing. With a null listener the button only closes the dialog.
     */
    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnCancelClick();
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
     * Takes a color resource id, not a color value, and resolves it through the resources.
     */
    public MessageTrainDialog setCancelColor(int color) {
        mTvCancel.setTextColor(getContext().getResources().getColor(color));

        return this;
    }

    public MessageTrainDialog setCancelValue(String s) {
        mTvCancel.setText(s);
        return this;
    }

    public MessageTrainDialog setMsgLeft() {
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * Horizontal padding is fixed at 25 dp in pixels, while top and bottom are raw pixel values.
     */
    public MessageTrainDialog setMsgPadding(int top, int bottom) {
        mTvMsg.setPadding(DensityUtil2.dp2px(mContext, 25.0F), top, DensityUtil2.dp2px(mContext, 25.0F), bottom);
        return this;
    }

    /**
     * The null check lets this be called before onCreate without crashing. In that case the call
     * has no effect, and initView later shows mMsg.
     */
    public MessageTrainDialog setMsgValue(String s) {
        if (mTvMsg!=null)
        {
            mTvMsg.setText(Html.fromHtml(s));
            mTvMsg.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * Sets plain text without HTML parsing and keeps the current gravity; it needs the views to be
     * bound.
     */
    public MessageTrainDialog setMsgValueNoHtml(String s) {
        mTvMsg.setText(s);
        return this;
    }

    public MessageTrainDialog setSureColor(int color) {
        mTvSure.setTextColor(getContext().getResources().getColor(color));
        return this;
    }


    public MessageTrainDialog setSureColorThirdOpen() {
        mTvSure.setTextColor(getContext().getResources().getColor(R.color.third_open));
        return this;
    }

    public MessageTrainDialog setSureValue(String s) {
        mTvSure.setText(s);
        return this;
    }


    /**
     * The tips view becomes visible only through this call, which parses the text as HTML and
     * centers it.
     */
    public MessageTrainDialog setTipsValue(String s) {
        tvTips.setText(Html.fromHtml(s));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageTrainDialog setTitleVisible(int visible) {
        mTvTitle.setVisibility(visible);
        return this;
    }

    public MessageTrainDialog setTvSureStyle() {
        mTvSure.getPaint().setFakeBoldText(true);
        return this;
    }


    public interface OnSelectListener {
        void OnCancelClick();

        void OnSureClick();

    }

    /**
     * Only shows the dialog; initView runs once, from onCreate.
     */
    public MessageTrainDialog showDialog(){
        show();
        return this;
    }

    // 10秒倒计时后自动关闭
    public void splashTime(){
        tvSecond.setVisibility(View.VISIBLE);
        // interval(0, 1 s) starts emitting at once with 0, 1, 2 and so on. take(11) keeps 0
        // through 10, and map turns them into 10 down to 0, so the label counts 10 to 0 over ten
        // seconds. interval emits on a computation thread, so observeOn switches to the main
        // thread before the TextView is touched.
        Observable.interval(0,1, TimeUnit.SECONDS)
                .take(11)
                .map(aLong -> 10 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored so that closing the dialog early stops the countdown through
                        // onDetachedFromWindow.
                        MessageTrainDialog.this.disposable=disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Formats the autoclose string resource with the remaining seconds, passed
                        // as a Long.
                        tvSecond.setText(String.format(getContext().getString(R.string.autoclose),aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the 0 emission, about ten seconds after subscribing, and
                        // closes the dialog without calling the listener.
                        dismiss();
                    }
                });

    }
}
