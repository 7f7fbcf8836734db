/*
 * Shows the same centered confirm dialog as MessageDialog with the default layout, but finds its
 * views and wires its buttons by hand instead of through a binding library. onCreate inflates
 * R.layout.dialog_check, sets it as content and runs initView. initView looks up each view, sizes
 * the dialog to 85% of the display width, fills in the title and HTML message, and attaches the
 * button listeners. The chainable setters use those views, so they work only after the dialog has
 * been created, for instance on the result of showDialog().
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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

import com.app.shanghai.metro.R;

import io.reactivex.disposables.Disposable;

public class MessageForProviceDialog extends Dialog {
    /**
     * The inflated root, kept so initView can search it for each view.
     */
    View contentView;
    LinearLayout mDialogLayout;
    TextView mTvTitle;
    TextView mTvMsg;
    TextView tvTips;
    TextView mTvCancel;
    View mSpaceLine;
    TextView mTvSure;
    TextView tvSecond;
    private String buttonText;
    private Context mContext;
    private int layoutId;
    private String mMsg;
    private OnSelectListener mOnSelectListener;
    private OnCancelListener onCancelListener;
    private Disposable disposable;

    private String mTitle;
    private boolean showSplash;
    private boolean mShowCancel;
    private final Display mDisplay;


    /**
     * Only a title, a message, the cancel flag and the sure listener can be supplied here; the
     * cancel listener is attached later through setOnCancelListener.
     */
    public MessageForProviceDialog(Context context, String title, String msg, boolean showCancel, OnSelectListener onSelectListener) {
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

    private void initView() {
        // findViewById returns null for an id missing from the layout, and the first use of that
        // view would then throw.
        mDialogLayout = contentView.findViewById(R.id.dialogLayout);
        mTvTitle = contentView.findViewById(R.id.tvTitle);
        mTvMsg = contentView.findViewById(R.id.tvMsg);
        tvTips = contentView.findViewById(R.id.tvTips);
        mTvCancel = contentView.findViewById(R.id.tvCancel);
        mSpaceLine = contentView.findViewById(R.id.spaceLine);
        mTvSure = contentView.findViewById(R.id.tvSure);
        tvSecond = contentView.findViewById(R.id.tvSecond);

        Window dialogWindow = getWindow();
        // On a 720-pixel-wide display this gives (int) (720 * 0.85) = 612 pixels wide, with the
        // height wrapping the content.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)
                (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        if (!TextUtils.isEmpty(buttonText)) {
            mTvSure.setText(buttonText);
        }
        mTvTitle.setText(mTitle);
        // HTML in the message is rendered, not shown as tags.
        mTvMsg.setText(Html.fromHtml(mMsg));

        // The divider is shown or hidden together with the cancel button.
        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }
        // The cancel button calls its listener before dismissing, the reverse of the sure button
        // below; either listener may be null, and the dialog still closes.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) onCancelListener.OnCancelClick();
                MessageForProviceDialog.this.dismiss();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageForProviceDialog.this.dismiss();
                if (mOnSelectListener != null) mOnSelectListener.OnSureClick();
            }
        });
    }

    public Context getLocalContext() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle
                                    savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the parent is null, the root's layout attributes from XML are not applied when
        // inflating.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_check, null);
        setContentView(contentView);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Like the other setters below, it needs the views found in initView and returns this for
     * chaining.
     */
    public MessageForProviceDialog setCancelColor() {
        mTvCancel.setTextColor(getContext().getResources().getColor(R.color.font_theme));
        return this;
    }

    public MessageForProviceDialog setCancelValue(String msg) {
        mTvCancel.setText(msg);
        return this;
    }

    /**
     * A later setMsgValue call resets the gravity to center.
     */
    public MessageForProviceDialog setMsgLeft() {
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    public MessageForProviceDialog setMsgValue(String msg) {
        // The null check lets this run before onCreate without effect; the other setters would
        // throw at that point.
        if (mTvMsg != null) {
            mTvMsg.setText(Html.fromHtml(msg));
            mTvMsg.setGravity(Gravity.CENTER);
        }
        return this;
    }

    /**
     * The text is set as given, so HTML tags appear literally.
     */
    public MessageForProviceDialog setMsgValueNoHtml(String msg) {
        mTvMsg.setText(msg);
        return this;
    }

    public MessageForProviceDialog setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public MessageForProviceDialog setSureValue(String msg) {
        mTvSure.setText(msg);
        return this;
    }

    /**
     * Makes the tips line visible with centered HTML text.
     */
    public MessageForProviceDialog setTipsValue(String msg) {
        tvTips.setText(Html.fromHtml(msg));
        tvTips.setGravity(Gravity.CENTER);
        tvTips.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public MessageForProviceDialog setTitleVisible(int visible) {
        mTvTitle.setVisibility(visible);
        return this;
    }

    public MessageForProviceDialog setTvSureStyle() {
        mTvSure.getPaint().setFakeBoldText(true);
        return this;
    }

    /**
     * show() creates the dialog on its first call, so the views exist for any setters chained
     * afterwards.
     */
    public MessageForProviceDialog showDialog() {
        show();
        return this;
    }

    public interface OnCancelListener {
        void OnCancelClick();
    }

    public interface OnSelectListener {
        void OnSureClick();
    }
}
