/*
 * Shows a push message as a banner at the top of the screen with no dim behind it, with a title,
 * content and two buttons, and closes it after a countdown. onCreate inflates the layout, binds
 * the views and sizes the window, then fills the texts from the PushMsgBean. The details button
 * may open the screen that MetroNavigator resolves for the message, then closes the dialog.
 */
package com.app.shanghai.metro.widget;

import app.util.DensityUtil2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class PushDialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    private PushMsgBean pushMsg;

    private Context context;

    public PushDialog(Context context, PushMsgBean pushMsg) {
        super(context, R.style.payDialogStyle);

        // The message must be non-null by onCreate, since initViews reads it without a check; only
        // onClick tests it for null.
        this.pushMsg = pushMsg;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.view_dialog_push, null);

        setContentView(view);

        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With the dim flag cleared, the screen behind stays undimmed and the banner overlays it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Width is 90% of the screen width, e.g. 1080 px gives 972; height is fixed at 110 dp
        // converted to pixels.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.9);
        lp.height = DensityUtil2.dp2px(context, 110.0F);
        window.setGravity(Gravity.TOP);
        // The changed attributes are written back so they take effect.
        window.setAttributes(lp);

        initViews();
    }

    private void initViews() {

        tvTitle.setText(pushMsg.getTitle());
        tvContent.setText(pushMsg.getContent());

        if (TextUtils.isEmpty(pushMsg.getUrl())) {
            tvContent.setVisibility(View.GONE);
        }

        //6 秒，倒计时，自动隐藏
        TimeCountUtil.timeCount(6, new TimeCountUtil.CompleteListener() {
            // 倒计时
            @Override
            public void onComplete() {
                // After the 6-second countdown this dismisses only if the context is an Activity
                // that is neither finishing nor destroyed and the dialog is still showing. A
                // context that is not an Activity makes the cast throw; the exception is caught
                // and the dialog stays open.
                try {
                    // 判断这个Activity是否是活着的。
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        // 关闭Dialog：这一句在不是那几种状态下执行
                        if (PushDialog.this != null && PushDialog.this.isShowing()) {
                            PushDialog.this.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @OnClick({R.id.tvDetail, R.id.tvDismiss})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDetail:
                // 查看详情
                if (pushMsg != null) {
                    if (!StringUtils.equals(pushMsg.getUrl(), "metro://start")) {
                        Intent intent = MetroNavigator.resolvePushIntent(context, pushMsg);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                }
                dismiss();
                break;
            case R.id.tvDismiss:
                dismiss();
                break;

        }
    }

    public interface ScreenDialogListener {
        void onClick();
    }

}
