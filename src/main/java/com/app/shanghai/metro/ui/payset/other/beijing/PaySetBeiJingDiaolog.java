/*
 * Bottom-sheet dialog that lets the user pick one pay channel on a wheel. The constructor copies
 * the given channels. onCreate binds the views, then initWheelPicker calls updateChannelNames,
 * which removes every channel not in status 1 or 2, so wheel positions and list entries match by
 * index. Confirming reports the selected channel's id and name to the listener and closes the
 * dialog.
 */
package com.app.shanghai.metro.ui.payset.other.beijing;

import app.util.DensityUtil2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.StringUtils;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaySetBeiJingDiaolog extends Dialog {


    @BindView(R.id.weelPaySet)
    WheelPicker weelPaySet;
    private OnDateChoiceListener listener;
    /**
     * A separate list filled by addAll, so the removals in updateChannelNames leave the caller's
     * list untouched.
     */
    private List<RPPayChannelBean> channels = new ArrayList<>();
    /**
     * Names parallel to the filtered channels: position i names channels.get(i), which is what
     * lets a wheel position index both lists.
     */
    List<String> channelNames = new ArrayList<>();

    public PaySetBeiJingDiaolog(Context context, List<RPPayChannelBean> channels, OnDateChoiceListener listener) {
        super(context, R.style.ActionSheetDialogStyle);

        this.listener = listener;
        this.channels.addAll(channels);

    }


    private void initWheelPicker() {
        updateChannelNames();
        weelPaySet.setVisibleItemCount(3);
        weelPaySet.setAtmospheric(true);
        weelPaySet.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.font_20));
        weelPaySet.setItemSpace(DensityUtil2.dp2px(getContext(), 5));
        weelPaySet.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        weelPaySet.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));

        if (channels != null) {
            weelPaySet.setData(channelNames);
            // Selects the last channel with status 1; with none, the wheel keeps its default
            // position. For example, filtered statuses [2,1] select position 1.
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getStatus().equals("1")) {
                    weelPaySet.setSelectedItemPosition(i);
                }
            }
        } else {
            weelPaySet.setData(new ArrayList<String>());
        }
    }

    public void updateChannelNames() {
        channelNames.clear();
        if (channels != null) {
            // Deleting through the iterator is what allows removal during the loop; removing
            // through the list itself would throw ConcurrentModificationException.
            Iterator<RPPayChannelBean> iterator = channels.iterator();
            while (iterator.hasNext()) {
                RPPayChannelBean bean = iterator.next();
                // For example, statuses [0,1,3,2] leave two channels, the 1 and the 2, with their
                // names in the same order.
                if (StringUtils.equals(bean.getStatus(), "1") || StringUtils.equals(bean.getStatus(), "2")) {
                    channelNames.add(bean.getPayChannelNameZH());
                } else {
                    iterator.remove();
                }
            }


        }
    }

    public String getChannelId(int index) {
        // Concatenation with an empty string turns the id into text; the index must refer to the
        // filtered list.
        return channels.get(index).getPayChannelId() + "";
    }

    public String getChannelName(int index) {
        return channels.get(index).getPayChannelNameZH();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_set);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        // Full width, wrapped height and pinned to the bottom, applied after setContentView.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initWheelPicker(); //init wheel items

    }


    @OnClick({R.id.btnSure, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                // The wheel's current position indexes both id and name from the filtered
                // channels, which line up with the wheel's data.
                listener.onDateChosen(getChannelId(weelPaySet.getCurrentItemPosition()), getChannelName(weelPaySet.getCurrentItemPosition()));
                dismiss();
                break;
        }
    }

    public interface OnDateChoiceListener {
        void onDateChosen(String channelId, String channelName);
    }

}
