/*
 * Shows a bottom-anchored dialog with a wheel picker over the caller's strings, and reports the
 * chosen index through a callback on confirm. The constructor only stores the list and the
 * listener. onCreate then inflates the layout, binds the views, sizes the window and configures
 * the wheel. Cancel only dismisses; confirm calls back first, then dismisses.
 */
package com.app.shanghai.metro.ui.recommendroute;

import app.util.DensityUtil2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

import java.util.List;

public class RecommendDiaolog extends Dialog {

    @BindView(R.id.weelPaySet)
    WheelPicker weelPaySet;
    private OnItemSelectListener listener;
    private List<String> items;

    public RecommendDiaolog(Context context, List<String> items, OnItemSelectListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
        this.items=items;
    }

    /**
     * Needs the bound weelPaySet, so it runs at the end of onCreate after binding.
     */
    private void setupWheelPicker() {
        weelPaySet.setVisibleItemCount(4);
        weelPaySet.setAtmospheric(true);
        weelPaySet.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.font_20));
        weelPaySet.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));
        weelPaySet.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        weelPaySet.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));
        weelPaySet.setData(items);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_set);
        // Must follow setContentView, since binding looks up views in the freshly inflated
        // content.
        ButterKnife.bind(this);
        Window window = getWindow();
        // Full width and content height, pinned to the bottom edge of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setupWheelPicker();
    }

    @OnClick({R.id.btnCancel, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                // The position is an index into the list given to the constructor, read at the
                // moment of the tap.
                listener.onItemSelected(weelPaySet.getCurrentItemPosition());
                dismiss();
                break;

        }
    }

    // Receives the wheel position chosen when the user confirms.
    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }
}
