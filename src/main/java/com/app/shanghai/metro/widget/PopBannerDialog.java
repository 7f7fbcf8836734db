/*
 * Shows an image loaded from a URL by Glide in a panel 85% of the display width and 80% of its
 * height, with a close button. The dialog is not cancelable, so back does not close it; it closes
 * only through its two views. Tapping the image notifies the listener and then dismisses; tapping
 * close only dismisses.
 */
package com.app.shanghai.metro.widget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;

public class PopBannerDialog extends Dialog {

    private String mImgUrl;
    private String mClickUrl;
    private Context mContext;
    /**
     * Default display from the constructor, read in initView for the panel size.
     */
    private Display mDisplay;

    /* 回调接口 */
    private OnSelectListener mOnSelectListener;

    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.imgBanner)
    ImageView mImgBanner;
    @BindView(R.id.imgClose)
    ImageView mImgClose;

    public interface OnSelectListener {
        void OnImageClick();
    }

    public PopBannerDialog(Context context, String imgUrl, String clickUrl, PopBannerDialog.OnSelectListener onSelectListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        mImgUrl = imgUrl;
        mClickUrl = clickUrl;
        mOnSelectListener = onSelectListener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
        // Blocks the back key and outside taps, leaving the two image views as the only way out.
        this.setCancelable(false);
    }


    /**
     * 初始化界面控件
     */
    private void initView() {
        Window window = this.getWindow();
        // Example: a 1080 by 1920 display gives a panel of 918 by 1536.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (mDisplay.getWidth() * 0.85),
                (int) (mDisplay.getHeight() * 0.80)));
        window.setGravity(Gravity.CENTER);
        DrawableTypeRequest request = Glide.with(mContext).load(mImgUrl);
        // The same default drawable shows while loading and when the load fails.
        request.placeholder(R.drawable.ic_default_load);
        request.error(R.drawable.ic_default_load);
        request.into(mImgBanner);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since binding searches the inflated views.
        this.setContentView(R.layout.dialog_pop_banner);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.imgBanner, R.id.imgClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBanner:
                mOnSelectListener.OnImageClick();
                PopBannerDialog.this.dismiss();
                break;
            case R.id.imgClose:
                PopBannerDialog.this.dismiss();
                break;
        }
    }
}
