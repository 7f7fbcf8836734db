/*
 * Shows a centred confirmation dialog about switching to the city carried by a QrMarchant, and
 * hands that same object back to the caller if the user confirms. onCreate sets the layout, binds
 * the views through ButterKnife and then calls initView, which sizes the panel and fills both tip
 * texts. update swaps in a new QrMarchant and repeats initView on the views that are already
 * bound. Either button dismisses the dialog, and only the confirm button reaches the listener.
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
import com.app.shanghai.metro.output.QrMarchant;

public class SwitchCityDialog extends Dialog {

    private OnSelectListener mOnSelectListener;
    private QrMarchant qrMarchant;
    private final Display mDisplay;

    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvTips2)
    TextView tvTips2;

    public SwitchCityDialog(Context context, QrMarchant qrMarchant, OnSelectListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        mOnSelectListener = listener;
        this.qrMarchant = qrMarchant;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    private void initView() {
        Window window = getWindow();
        // Panel width is 85% of the default display width, truncated to int, so a display 1080
        // pixels wide gives 918.
        mDialogLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (mDisplay.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        window.setGravity(Gravity.CENTER);
        tvTips1.setText(String.format(getContext().getString(R.string.switchCityContent1),
                qrMarchant.cityName));
        // state picks which verb string fills the first placeholder of the second tip; the city
        // name fills the second placeholder in both branches.
        if (qrMarchant.state) {
            tvTips2.setText(String.format(getContext().getString(R.string.switchCityContent2),
                    getContext().getString(R.string.switcha), qrMarchant.cityName));
        } else {
            tvTips2.setText(String.format(getContext().getString(R.string.switchCityContent2),
                    getContext().getString(R.string.open), qrMarchant.cityName));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_city_back);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.tvYes, R.id.tvNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvYes:
                // A null listener is tolerated: the dialog still closes without reporting
                // anything.
                if (null != mOnSelectListener) {
                    mOnSelectListener.OnSureClick(qrMarchant);
                }
                dismiss();
                break;
            case R.id.tvNo:
                dismiss();
                break;
        }
    }

    /**
     * Call this only after onCreate has bound the views, since initView writes straight into them.
     */
    public void update(QrMarchant qrMarchant) {
        this.qrMarchant = qrMarchant;
        initView();
    }

    public interface OnSelectListener {
        void OnSureClick(QrMarchant qrMarchant);
    }
}
