/*
 * Menu dialog placed at the top right of the window, with two clickable entries. onCreate inflates
 * the layout and binds the views before sizing the window, because setupWindow uses mDialogLayout.
 * A click on either entry passes the clicked view to the OnSureClickListener given to the
 * constructor and then dismisses the dialog.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;

public class RideMenuBeiJingDialog extends Dialog {

    @BindView(R.id.dialogLayout)
    FrameLayout mDialogLayout;

    @BindView(R.id.tvPauseUse)
    TextView mTvPauseUse;

    @BindView(R.id.tvRefreshCode)
    TextView mTvRefreshCode;

    @BindView(R.id.tvUseHelp)
    TextView mTvUseHelp;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.viewLine)
    View viewLine;

    /**
     * Receives the clicked view, so the caller can tell tvFaPiao and tvFaPiaoHistory apart by id.
     */
    public interface OnSureClickListener {
        void OnSureClick(View view);
    }

    private OnSureClickListener listener;

    public RideMenuBeiJingDialog(Context context, OnSureClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation") Display display = manager.getDefaultDisplay();
    }

    private void setupWindow() {
        Window dialogWindow = getWindow();

        // Wrap-content params on the root frame keep the menu only as large as its entries.
        ViewGroup.LayoutParams para = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialogLayout.setLayoutParams(para);

        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
    }

    public void display() {
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_beijing_menu);
        ButterKnife.bind(this);

        setupWindow();
    }

    @OnClick({R.id.tvFaPiao, R.id.tvFaPiaoHistory})
    public void onViewClicked(View view) {
        // The listener is called without a null check, so it must be supplied. Dismissal happens
        // only after the callback returns.
        listener.OnSureClick(view);
        this.dismiss();
    }

}
