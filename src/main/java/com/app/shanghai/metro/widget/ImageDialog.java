/*
 * Shows a centred confirmation dialog whose message text and optional cancel button come from the
 * constructor, and reports confirmation to a listener. onCreate inflates the image dialog layout,
 * binds its views and runs initView. initView sizes the dialog to 85% of the display width, sets
 * the message, and shows or hides cancel together with its divider. Cancel simply dismisses; sure
 * notifies the listener and then dismisses.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

public class ImageDialog extends Dialog {

    private OnSelectListener mOnSelectListener;
    private boolean mShowCancel;
    private String mTitle;
    private String mMsg;
    private final Display mDisplay;

    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tvCaseReturnInfo)
    TextView mTvCaseReturnInfo;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    @BindView(R.id.spaceLine)
    View mSpaceLine;
    @BindView(R.id.tvSure)
    TextView mTvSure;

    public ImageDialog(Context context, String msg, boolean showCancel,
                       OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mOnSelectListener = onSelectListener;
        mMsg = msg;
        mShowCancel = showCancel;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    private void initView() {
        Window dialogWindow = this.getWindow();
        // The width is 85% of the display width, e.g. a 720 px wide display gives a 612 px wide
        // layout, with the height wrapping the content.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogWindow.setGravity(Gravity.CENTER);
        mTvCaseReturnInfo.setText(mMsg);

        if (mShowCancel) {
            mTvCancel.setVisibility(View.VISIBLE);
            mSpaceLine.setVisibility(View.VISIBLE);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mSpaceLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);
        ButterKnife.bind(this);
        // initView needs the bound fields, so it runs only after bind.
        initView();
    }

    @OnClick({R.id.tvCancel, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                // Without a listener, sure neither calls back nor dismisses, and the dialog
                // remains until cancel or another dismissal.
                if (mOnSelectListener != null) {
                    mOnSelectListener.OnSureClick();
                    dismiss();
                }
                break;
        }
    }

    /**
     * Called on a sure click with no data, just before the dialog is dismissed.
     */
    public interface OnSelectListener {
        void OnSureClick();
    }

}
