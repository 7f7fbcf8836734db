/*
 * Bottom-anchored dialog with a wheel picker over a list of CodeBean items. Sure passes the item
 * at the wheel's current position to the listener and dismisses, and Cancel only dismisses. Butter
 * Knife binds the views and click handlers in onCreate, so the annotated fields stay null until
 * the dialog has been created.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import app.util.DensityUtil2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

import java.util.ArrayList;

/**
 * The type parameter CodeBean hides the bean class of the same simple name inside this class,
 * which is why fields and the listener use the fully qualified name.
 */
public class LossSinglePickerDialog<CodeBean> extends Dialog {
    @BindView(R.id.wheelPick)
    WheelPicker mWheelPick;
    @BindView(R.id.tvSinglePickTitle)
    TextView tvSinglePickTitle;
    private ArrayList<com.app.shanghai.metro.bean.CodeBean> items;
    private OnCodeSelectedListener listener;

    public LossSinglePickerDialog(Context context, ArrayList<com.app.shanghai.metro.bean.CodeBean> items, OnCodeSelectedListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.items = items;
        this.listener = listener;
    }

    public interface OnCodeSelectedListener {
        void onCodeSelected(com.app.shanghai.metro.bean.CodeBean codeBean);
    }

    private void setupWheelPicker() {
        mWheelPick.setVisibleItemCount(5);
        mWheelPick.setAtmospheric(true);
        mWheelPick.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.font_20));
        mWheelPick.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));
        mWheelPick.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        mWheelPick.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));
        mWheelPick.setData(items);
        // The wheel starts at position 0, so pressing Sure without scrolling selects the first
        // item.
        mWheelPick.setSelectedItemPosition(0);
        mWheelPick.setOnItemSelectedListener((picker, data, position) -> {
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_single_pick_loss);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // The window spans the full width, takes the height of its content and sits at the bottom
        // of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setupWheelPicker();
    }

    @OnClick({R.id.btnCancel, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                this.dismiss();
                break;
            case R.id.btnSure:
                // listener is called without a null check, so it must be supplied non-null.
                listener.onCodeSelected(items.get(mWheelPick.getCurrentItemPosition()));
                this.dismiss();
                break;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        tvSinglePickTitle.setText(title);
    }
}
