/*
 * Shows a dialog whose layout is chosen by the caller, sized to 85% of the display width and 55%
 * of its height, with one action button that notifies the listener and then closes it. setLayout
 * must be called before the first show, because onCreate inflates layoutId. setTitle and setTips
 * write into bound views, so they work only after show.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;

public class NoticeMessageDialog extends Dialog {

    /**
     * Zero until setLayout is called; any layout given must contain noticeLayout, tvNoticeTitle,
     * tvNoticeTips and tvNoticeHandle, or binding throws.
     */
    private int layoutId;
    private int status;
    private final Display mDisplay;
    private NoticeMessageDialog.OnSelectListener mOnSelectListener;

    @BindView(R.id.noticeLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeTips)
    TextView tvNoticeTips;

    public NoticeMessageDialog(Context context, NoticeMessageDialog.OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mOnSelectListener = onSelectListener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }


    /**
     * 初始化界面控件
     */
    private void initView() {
        Window window = this.getWindow();
        // Example: a 1080 by 1920 display gives a panel of 918 by 1056.
        mDialogLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85),
                (int) (mDisplay.getHeight() * 0.55)));
        window.setGravity(Gravity.CENTER);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(layoutId);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.tvNoticeHandle)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvNoticeHandle) {
            if(mOnSelectListener != null){
                // The listener runs before dismiss, so it still sees the dialog showing.
                mOnSelectListener.OnSureClick();
            }
            NoticeMessageDialog.this.dismiss();
        }
    }

    public NoticeMessageDialog setLayout(int layout){
        layoutId = layout;
        return this;
    }

    public NoticeMessageDialog setTips(String tips){
        tvNoticeTips.setText(tips);
        return this;
    }

    /**
     * Overloads Dialog's setTitle for String arguments and fills the text view rather than the
     * window title.
     */
    public NoticeMessageDialog setTitle(String title){
        tvNoticeTitle.setText(title);
        return this;
    }

    public interface OnSelectListener {
        void OnSureClick();
    }
}
