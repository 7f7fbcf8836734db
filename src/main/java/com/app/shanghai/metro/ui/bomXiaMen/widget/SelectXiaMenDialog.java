/*
 * Shows a dialog anchored at the bottom of the screen with two linked wheels. The first wheel
 * lists the station groups passed to the constructor, and the second lists the stations of
 * whichever group is selected. onCreate inflates the layout and binds the views, then initWheels
 * styles both wheels and fills the second one from the first group. Scrolling the first wheel
 * calls showStations to swap the second wheel's data. Confirming wraps the selected station's id
 * and name in a SiteInfoBean, hands it to the listener and closes the dialog; cancelling only
 * closes it.
 */
package com.app.shanghai.metro.ui.bomXiaMen.widget;

import abc.station.StationGroup;
import abc.station.StationItem;
import app.util.DensityUtil2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;
import com.quavevo.xmbrtlib.bean.SiteInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点选择弹框
 */
public class SelectXiaMenDialog extends Dialog {

    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnSure)
    TextView btnSure;
    @BindView(R.id.wp1)
    WheelPicker wp1;
    @BindView(R.id.wp2)
    WheelPicker wp2;

    private OnStationChoiceListener stationListener;

    /**
     * Groups for the first wheel, held by reference until onCreate; a null or empty list makes
     * initWheels return before any wheel is set up.
     */
    private List<StationGroup> sites;

    /**
     * Only stores the data, because the wheels do not exist until onCreate binds the layout.
     */
    public SelectXiaMenDialog(Context context, List<StationGroup> userSitItem) {
        super(context, R.style.ActionSheetDialogStyle);
        this.sites = userSitItem;
    }


    /**
     * Gives both wheels the same look, then links them. With no groups it returns before setting
     * data or the listener, so both wheels keep their layout defaults.
     */
    private void initWheels() {
        if (null == sites || sites.size() <= 0) {
            return;
        }
        wp1.setVisibleItemCount(5); // 设置可见数量
        wp1.setAtmospheric(true); // 设置大气效果
        wp1.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.font_20));// 设置显示文字大小
        wp1.setItemSpace(DensityUtil2.dp2px(getContext(), 5));
        wp1.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        // 设置普通项样色
        wp1.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));
        // 设置选中项样色
        wp1.setData(sites); // 设置想要选择的数据
        wp1.setSelectedItemPosition(0); // 默认选中的是第一个项目
        wp2.setVisibleItemCount(5); // 设置可见数量
        wp2.setAtmospheric(true); // 设置大气效果
        wp2.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.font_20));// 设置显示文字大小
        wp2.setItemSpace(DensityUtil2.dp2px(getContext(), 5));
        wp2.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        // 设置普通项样色
        wp2.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));
        // 设置选中项样色
        wp2.setData(new ArrayList<>());
        wp2.setSelectedItemPosition(0); // 默认选中的是第一个项目
        // Keeps the wheels in sync: choosing the group at position n loads that group's stations
        // into the second wheel.
        wp1.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                showStations((StationGroup) data);
            }
        });
        // Fills the second wheel directly so it matches the first wheel's initial position 0.
        showStations(sites.get(0));
    }

    /**
     * Replaces the second wheel's items with the given group's stations, so data and its station
     * list must be non-null.
     */
    public void showStations(StationGroup data) {
        wp2.setData(data.getStations());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        // Must follow setContentView, because binding looks up the wheel and button ids in the
        // content just set.
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which makes the dialog full width and as
        // tall as its content.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        // Runs after binding because it uses wp1 and wp2.
        initWheels();
    }


    @OnClick({R.id.btnCancel, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                this.dismiss();
                break;
            case R.id.btnSure:
                // Any exception from the lookup, the cast or the callback is swallowed, so the
                // dialog still closes. This covers an empty second wheel and a listener that was
                // never set.
                try {
                    // Takes the item at the wheel's current index; for example, index 2 of a
                    // four-station list yields the third station.
                    StationItem station = (StationItem) wp2.getData().get(wp2.getCurrentItemPosition());
                    SiteInfoBean sitItem = new SiteInfoBean(station.getSiteId(), station.getSiteName());
                    stationListener.onStationChosen(sitItem);
                } catch (Exception e) {
                }
                this.dismiss();
                break;
        }
    }

    public interface OnStationChoiceListener {
        void onStationChosen(SiteInfoBean info);
    }

    /**
     * The listener receives the SiteInfoBean built when the confirm button is pressed.
     */
    public void setmOnStationChoiceListener(OnStationChoiceListener listener) {
        this.stationListener = listener;
    }

}
