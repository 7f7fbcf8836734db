/*
 * Shows a two-button privacy consent dialog that moves between two steps on the same views. The
 * policy step, built by setProvice, fills the message with policy text in which three policy
 * titles are clickable links that open a browser. Agreeing there records the agreed state, sends
 * the agreed broadcast and calls the listener. Declining switches to the notice step in setNotice.
 * Its confirm button returns to the policy step, and its cancel button records refusal, finishes
 * the host activity and calls ActivityManagerA's exit. Views exist only after onCreate inflates
 * the layout, so the chained setters must be called after show.
 */
package com.app.shanghai.metro.widget;

import app.util.DensityUtil2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.ActivityManagerA;

import io.reactivex.disposables.Disposable;

/**
 * 消息对话框--两个按钮
 */
public class MessagePrivacyDialog extends Dialog {

    LinearLayout mDialogLayout;
    TextView mTvTitle;
    TextView mTvMsg;
    TextView tvTips;
    TextView mTvCancel;
    View mSpaceLine;
    TextView mTvSure;


    private String mTitle;
    private String buttonText;

    private boolean mShowCancel;
    private OnSelectListener mOnSelectListener;
    /**
     * Kept as an Activity rather than a plain Context so the final refusal path can call finish on
     * it.
     */
    private Activity mContext;
    /**
     * Read once in the constructor; its width sizes the dialog to 85 percent of the screen in
     * initView, setNotice and setProvice.
     */
    private final Display mDisplay;
    View contentView;

    private Disposable disposable;
    private boolean showSplash;
    private int layoutId;
    /**
     * Stores the arguments and reads the default display; no views are looked up here because the
     * layout is inflated only in onCreate.
     */
    public MessagePrivacyDialog(Activity context, String title, OnSelectListener onSelectListener, boolean showCancel) {
        super(context, R.style.ActionSheetDialogStyle);
        mTitle = title;
        mShowCancel = showCancel;
        this.mOnSelectListener = onSelectListener;
        this.mContext = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
    }

    /**
     * Must run after onCreate has set contentView, since every lookup goes through it. Touching
     * outside cannot dismiss, so the two buttons are the only way out. The width is 85 percent of
     * the display, e.g. 1080 px wide gives 918 px. The method ends by entering the policy step
     * through setProvice, which also installs the button listeners.
     */
    private void initView() {
        mDialogLayout =  contentView.findViewById(R.id.dialogLayout);
        mTvTitle =  contentView.findViewById(R.id.tvTitle);
        mTvMsg = contentView.findViewById(R.id.tvMsg);
        tvTips =  contentView.findViewById(R.id.tvTips);
        mTvCancel =  contentView.findViewById(R.id.tvCancel);
        mSpaceLine =  contentView.findViewById(R.id.spaceLine);
        mTvSure =  contentView.findViewById(R.id.tvSure);
        setCanceledOnTouchOutside(false);
        Window dialoWindow = getWindow();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度
        mDialogLayout.setLayoutParams(lp);
        dialoWindow.setGravity(Gravity.CENTER);

        // Cancel and its divider line toggle together from the constructor flag; setNotice and
        // setProvice still attach cancel listeners either way.
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }
        setProvice();
    }

    public Context getLocalContext() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent, so layout params from the XML root are not applied;
        // initView sets the dialog layout's width explicitly afterwards.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_check_privacy, null);
        setContentView(contentView);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any held subscription once the dialog leaves the window so it cannot touch the
        // views afterwards.
        if (disposable != null) {
            disposable.dispose();
        }
    }



    /**
     * Builds a VIEW intent for the url and starts it through a chooser titled for picking a
     * browser. When no activity can handle the uri, nothing is started and the link tap does
     * nothing.
     */
    public void openBrowser(Context mContext, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        if (intent.resolveActivity(mContext. getPackageManager()) != null) {
            intent.resolveActivity(mContext.getPackageManager());
            mContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    /**
     * Like the other setters, this dereferences views found in initView, so it works only after
     * the dialog has been created; each setter returns this for chaining.
     */
    public MessagePrivacyDialog setCancelColor() {
        mTvCancel.setTextColor(getContext().getResources().getColor(R.color.font_theme));
        return this;
    }

    public MessagePrivacyDialog setCancelValue(String s) {
        mTvCancel.setText(s);
        return this;
    }

    public MessagePrivacyDialog setMsgLeft() {
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    /**
     * Horizontal padding is fixed at 25 dp converted to pixels, while top and bottom are used as
     * raw pixel values.
     */
    public MessagePrivacyDialog setMsgPadding(int top, int bottom) {
        mTvMsg.setPadding(DensityUtil2.dp2px(mContext, 25.0F), top, DensityUtil2.dp2px(mContext, 25.0F), bottom);
        return this;
    }

    public MessagePrivacyDialog setMsgValueNoHtml(String s) {
        mTvMsg.setText(s);
        return this;
    }

    /**
     * Second step, reached by declining the policy: it rewrites the title, message and both button
     * labels on the same views, and it replaces the listeners that setProvice set.
     */
    public void setNotice() {

        Window dialoWindow = getWindow();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度
        mDialogLayout.setLayoutParams(lp);
        dialoWindow.setGravity(Gravity.CENTER);
        mTvTitle.setText("您需要同意本隐私政策才能继续使用");
        mTvMsg.setText("若您不同意本隐私政策，很遗憾我们无法为您服务。");

        mTvSure.setText("查看协议");
        mTvCancel.setText("仍不同意");
        // Final refusal stores the not-agreed state first, then finishes the host activity,
        // dismisses and calls exit, so the choice is recorded before the app winds down.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuinoxlessPrivacyUtil.setUserAgreedState(mContext, false);
                if (null != mContext){
                    mContext.finish();
                }
                MessagePrivacyDialog.this.dismiss();
                ActivityManagerA.getInstance().exit();
            }
        });

        // Goes back to the policy step, which restores its own texts and listeners.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProvice();
            }
        });
    }

    /**
     * First step, run from initView and from the notice step's confirm button. It rebuilds the
     * policy text, links, labels and both listeners every time, so switching back and forth
     * between steps leaves no listener from the other step.
     */
    public void setProvice() {
        Window dialoWindow = getWindow();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT); // 设置宽度
        mDialogLayout.setLayoutParams(lp);
        dialoWindow.setGravity(Gravity.CENTER);


        SpannableStringBuilder spanText = new SpannableStringBuilder();
        spanText.append("感谢您使用Metro大都会！" + "\n"+"\n");
        spanText.append("我们对《Metro大都会隐私政策》进行了更新，本次更新的内容主要包括：完善个人信息收集情况说明，补充第三方SDK清单和设备权限清单等。" + "\n"+"\n");
        spanText.append("为保护您的个人信息，特向您通知并申请明确授权。请您仔细阅读《Metro大都会隐私政策》" + "\n"+"\n");
        spanText.append("若您点击“同意”按钮，表示您已理解并同意更新后的《Metro大都会隐私政策》");
        // All three spans open the same policy page. A separate instance is needed for each range
        // because setting an already attached span object again only moves it.
        NoUnderLineClickableSpan myClickableSpanOne = new NoUnderLineClickableSpan() {
            @Override
            public void onClick(View view) {
                openBrowser(mContext,"https://privacy.example/policy/index.html#/");
            }
        };
        NoUnderLineClickableSpan myClickableSpanTwo = new NoUnderLineClickableSpan() {
            @Override
            public void onClick(View view) {
                openBrowser(mContext,"https://privacy.example/policy/index.html#/");
            }
        };
        NoUnderLineClickableSpan myClickableSpanThree= new NoUnderLineClickableSpan() {
            @Override
            public void onClick(View view) {
                openBrowser(mContext,"https://privacy.example/policy/index.html#/");
            }
        };

        // 三处《Metro大都会隐私政策》的位置
        spanText.setSpan(myClickableSpanOne, 19, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offsets are hard-coded character indexes into the appended text, and each range
        // covers a title including its brackets. The first line plus two newlines is 16
        // characters, and the three characters before the first bracket end at index 18. The first
        // title's 14 characters therefore run from 19 to 33. Editing any appended string shifts
        // all three ranges.
        spanText.setSpan(myClickableSpanTwo, 114, 128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(myClickableSpanThree, 154, 168, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvMsg.setText(spanText);
        // A transparent highlight keeps a tapped link from flashing a pressed background.
        mTvMsg.setHighlightColor(Color.parseColor("#00000000"));
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNotice();
            }
        });

        // Agreeing sends the broadcast and stores the agreed state before the listener runs; the
        // dialog does not dismiss itself here.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(mContext);
                QuinoxlessPrivacyUtil.setUserAgreedState(mContext, true);
                if (mOnSelectListener != null){
                    mOnSelectListener.OnSureClick();
                }
            }
        });

        mTvSure.setText("同意");
        mTvCancel.setText("不同意");
        mTvTitle.setText("隐私政策声明");
    }


    /**
     * Base span for the policy links: onClick does nothing and is overridden for each link, and
     * updateDrawState draws the text in blue without an underline.
     */
    public class NoUnderLineClickableSpan extends ClickableSpan {
        //点击
        @Override
        public void onClick(View view) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //设置字体颜色
            ds.setColor(Color.parseColor("#459FFF"));
            //设置是否有下划线
            ds.setUnderlineText(false);
        }
    }

    public MessagePrivacyDialog setSureValue(String s) {
        mTvSure.setText(s);
        return this;
    }


    public MessagePrivacyDialog setTipsValue(String s) {
        tvTips.setText(Html.fromHtml(s));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setVisibility(View.VISIBLE);
        return this;
    }

    public MessagePrivacyDialog setTitleVisible(int visible) {
        mTvTitle.setVisibility(visible);
        return this;
    }

    public MessagePrivacyDialog setTvSureStyle() {
        mTvSure.getPaint().setFakeBoldText(true);
        return this;
    }


    public interface OnSelectListener {
        void OnSureClick();
    }

    /**
     * On first display show triggers onCreate, which inflates the layout and runs initView; the
     * second initView call here resets the dialog to the policy step.
     */
    public MessagePrivacyDialog showDialog() {
        show();
        initView();
        return this;
    }


}
