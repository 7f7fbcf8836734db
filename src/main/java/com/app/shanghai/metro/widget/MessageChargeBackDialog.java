/*
 * Shows a centred dialog with a title, a message, a sure button and an optional cancel button. The
 * two constructors differ only in which listener they store, so an instance calls back on sure or
 * on cancel, never both. Views are bound by ButterKnife in onCreate. For that reason
 * setCancelValue and setSureValue only work after the dialog has been shown, e.g. chained as
 * showDialog().setSureValue(...).
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

/**
 * 消息dialog
 *
 *
 */

public class MessageChargeBackDialog extends Dialog {

    /**
     * Captured in the constructor and read in initView to size the dialog.
     */
    private final Display mDisplay;
    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvMsg)
    TextView mTvMsg;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.spaceLine)
    View mSpaceLine;
    @BindView(R.id.tvSure)
    TextView mTvSure;
    private OnSelectListener mOnSelectListener;
    private OnCancelListener mOnCancelListener;
    private String mTitle;
    private String mMsg;
    private boolean mShowCancel;

    /**
     * Stores only the sure listener; with this constructor the cancel button closes the dialog
     * without a callback.
     */
    public MessageChargeBackDialog(Context context, String title,String msg,boolean showCancel, OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mOnSelectListener=onSelectListener;
        mTitle=title;
        mMsg=msg;
        mShowCancel=showCancel;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay= windowManager.getDefaultDisplay();
    }
    /**
     * Stores only the cancel listener; the sure button then just dismisses.
     */
    public MessageChargeBackDialog(Context context, String title, String msg, boolean showCancel, OnCancelListener onCancelListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mOnCancelListener=onCancelListener;
        mTitle=title;
        mMsg=msg;
        mShowCancel=showCancel;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay= windowManager.getDefaultDisplay();
    }

    private void initView(){
        Window dialogWindow = getWindow();
        // Width is 85% of the display width, truncated; e.g. a 1080 px display gives
        // (int)(1080*0.85) = 918 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(mDisplay.getWidth()*0.85),FrameLayout.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(params);
        dialogWindow.setGravity(Gravity.CENTER);

        mTvTitle.setText(mTitle);
        mTvMsg.setText(mMsg);
        // When showCancel is false both the cancel button and its divider are removed from layout,
        // leaving the sure button alone.
        if(mShowCancel){
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        }else{
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: content must be set before bind() finds views, and initView reads the
        // bound fields.
        setContentView(R.layout.dialog_charge_back);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel dismisses before its callback, whereas sure calls back before dismissing.
            case R.id.tvCancel:
                dismiss();
                if(mOnCancelListener!=null){
                    mOnCancelListener.OnCancellick();
                }
                break;
            case R.id.tvSure:
                if(mOnSelectListener!=null){
                    mOnSelectListener.OnSureClick();
                }
                dismiss();
                break;
        }
    }

    public interface OnSelectListener {
        void OnSureClick();
    }

    public interface OnCancelListener{
        void OnCancellick();
    }


    /**
     * The bound field is null until onCreate has run, so call this only after the dialog is shown;
     * returns this for chaining.
     */
    public MessageChargeBackDialog setCancelValue(String text){
        mTvCancel.setText(text);
        return this;
    }
    public MessageChargeBackDialog setSureValue(String text){
        mTvSure.setText(text);
        return this;
    }
    /**
     * Shows the dialog and returns it, so text setters can be chained after onCreate has bound the
     * views.
     */
    public MessageChargeBackDialog showDialog(){
        show();
        return this;
    }
}
