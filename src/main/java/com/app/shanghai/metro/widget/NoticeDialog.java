/*
 * Shows a centred notice with a title, a plain-text message and one button that closes it.
 * onCreate inflates the layout, binds the views and calls initView. initView sets the panel to 85%
 * of the display width and registers a layout listener. Whenever the panel is laid out taller than
 * 60% of the display height, the listener caps its height at that limit.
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

public class NoticeDialog extends Dialog {

    private String mMsg;
    private final Display mDisplay;
    private String mTitle;

    @BindView(R.id.noticeLayout)
    LinearLayout mNoticeLayout;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvMsg)
    TextView mTvMsg;

    public NoticeDialog(Context context, String title, String msg) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mTitle = title;
        this.mMsg = msg;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }


    //监听布局拉伸重置布局
    private void constrainLayoutSize(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: on a 1080 by 1920 display the limit is 1152, and a 1400 px panel is reset to
        // 918 by 1152. The new params cause another layout, where the height equals 1152, is not
        // greater, and the check stops.
        if (mNoticeLayout.getHeight() > mDisplay.getHeight() * 0.6) {
            mNoticeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85),
                    (int) (mDisplay.getHeight() * 0.6)));
        }
    }


    /**
     * 初始化界面控件
     */
    private void initView() {
        Window window = this.getWindow();
        mNoticeLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        window.setGravity(Gravity.CENTER);
        mTvTitle.setText(mTitle);
        // The text is set as given, with no HTML parsing.
        mTvMsg.setText(mMsg);
        // The listener is registered after the initial width is set and fires on each later layout
        // pass, including those caused by longer text.
        mNoticeLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> NoticeDialog.this.constrainLayoutSize(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_notice);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.tvSure)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvSure) {
            NoticeDialog.this.dismiss();
        }
    }
}
