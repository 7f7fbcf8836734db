/*
 * Shows a centred confirmation dialog with a title, an HTML-formatted message, a cancel button and
 * two choice buttons, all taken from the constructor. The constructor only stores values and the
 * default display. The view fields are filled by ButterKnife in onCreate, which runs on the first
 * show. So each setter that touches a view needs the dialog shown first, except setMsgValue, which
 * does nothing until then. Button taps arrive in onViewClicked and are passed to the two
 * listeners. Setters return the dialog so calls can be chained after showDialog.
 */
package com.app.shanghai.metro.widget;

import app.util.DensityUtil2;

import android.app.Dialog;
import android.content.Context;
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

import io.reactivex.disposables.Disposable;

public class MessageVerDialog extends Dialog {

    private String mMsg;
    private Context mContext;
    /**
     * Default display, read once here; initView takes its width to size the panel.
     */
    private final Display mDisplay;
    private String mTitle;
    private Disposable disposable;
    private OnSelectListener mOnSelectListener;
    private OnCancelListener onCancelListener;

    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvMsg)
    TextView mTvMsg;

    public interface OnSelectListener {
        /**
         * Receives 1 for the tvTel button and 2 for the tvKeFu button.
         */
        void OnSureClick(int status);
    }

    public interface OnCancelListener {
        void OnCancelClick();
    }


    public MessageVerDialog(Context context, String Title, String msg,OnSelectListener onSelectListener, OnCancelListener onCancelListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mOnSelectListener = onSelectListener;
        this.onCancelListener = onCancelListener;
        this.mTitle = Title;
        this.mMsg = msg;
        this.mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    public Context getLocalContext(){
        return this.mContext;
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        Window window = this.getWindow();
        // The panel width is 85% of the display width, e.g. 1080 px gives 918, and its height
        // follows the content.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        window.setGravity(Gravity.CENTER);
        mTvTitle.setText(mTitle);
        // The message is parsed as HTML, so markup renders as formatting and a literal angle
        // bracket must be escaped.
        mTvMsg.setText(Html.fromHtml(mMsg));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_ver);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the held subscription, if one was set, once the window is detached.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.tvCancel, R.id.tvTel, R.id.tvKeFu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                if (onCancelListener != null) {
                    onCancelListener.OnCancelClick();
                }
                // Only the cancel case dismisses here; the other two buttons leave closing the
                // dialog to the listener.
                MessageVerDialog.this.dismiss();
            break;
            case R.id.tvTel:
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnSureClick(1);
                }
            break;
            case R.id.tvKeFu:
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnSureClick(2);
                }
            break;
        }
    }


    public MessageVerDialog setMsgLeft() {
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    public MessageVerDialog setMsgPadding(int topPx, int bottomPx) {
        // Left and right padding are fixed at 25 dp converted to pixels; only top and bottom come
        // from the caller, already in pixels.
        mTvMsg.setPadding(DensityUtil2.dp2px(mContext, 25.0F), topPx,
                DensityUtil2.dp2px(mContext, 25.0F), bottomPx);
        return this;
    }

    public MessageVerDialog setMsgValue(String msg){
        // Before onCreate has bound the views this does nothing and the text is not kept, so the
        // constructor message is what appears once shown. It also recentres the text, undoing
        // setMsgLeft.
        if(mTvMsg != null) {
            mTvMsg.setText(Html.fromHtml(msg));
            mTvMsg.setGravity(Gravity.CENTER);
        }
        return this;
    }

    public MessageVerDialog setMsgValueNoHtml(String msg){
        mTvMsg.setText(msg);
        return this;
    }

    public MessageVerDialog setTitleVisible(int visible){
        mTvTitle.setVisibility(visible);
        return this;
    }

    /**
     * Overloads Dialog's listener setter with the nested type: it replaces the callback for the
     * cancel button, not the one Dialog fires when cancelled by the back key.
     */
    public MessageVerDialog setOnCancelListener(OnCancelListener listener){
        this.onCancelListener = listener;
        return this;
    }

    /**
     * 显示弹出框
     */
    public MessageVerDialog showDialog() {
        // show runs onCreate the first time, which binds the views that the other setters rely on.
        this.show();
        return this;
    }


}
