/*
 * Offers a bottom sheet with two wheels for picking a station: the left wheel lists lines and the
 * right one the stations of the selected line. Sure hands the chosen station to the listener.
 * OutActivity subclasses it so that onLineWithoutStations asks its presenter for missing stations,
 * which come back through filterStations. Loaded stations are set on the line objects in items, so
 * returning to an already loaded line fills the right wheel without another request.
 */
package com.app.shanghai.metro.ui.bom.widget;

import app.util.DensityUtil2;
import route.model.LineWithStations;
import route.model.StationItem;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends Dialog {

    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnSure)
    TextView btnSure;
    @BindView(R.id.wp1)
    WheelPicker wp1;
    @BindView(R.id.wp2)
    WheelPicker wp2;
    /**
     * Called with the selected station when Sure is tapped; the value is null when no station can
     * be resolved.
     */
    private OnSelectListener listener;
    /**
     * Line list backing wp1; its entries receive their stations in place from filterStations.
     */
    private List<? extends LineWithStations> items;

    public SelectDialog(Context context,
                        List<? extends LineWithStations> items,
                        OnSelectListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
        this.items = items;
    }

    private void initPickers() {
        wp1.setVisibleItemCount(5);
        wp1.setAtmospheric(true);
        wp1.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.font_20));
        wp1.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));
        wp1.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        wp1.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));

        wp1.setData(items);
        wp1.setSelectedItemPosition(0);

        wp2.setVisibleItemCount(5);
        wp2.setAtmospheric(true);
        wp2.setItemTextSize((int) getContext().getResources().getDimension(R.dimen.font_20));
        wp2.setItemSpace(DensityUtil2.dp2px(getContext(), 5.0F));
        wp2.setItemTextColor(getContext().getResources().getColor(R.color.font_gray_8));
        wp2.setSelectedItemTextColor(getContext().getResources().getColor(R.color.font_gray_3));

        // Stays empty until the first line's stations are delivered asynchronously.
        wp2.setData(new ArrayList<>());
        wp2.setSelectedItemPosition(0);

        wp1.setOnItemSelectedListener(this::onPickerChanged);
        // Throws when items is empty, since the first line is read directly.
        loadWheelData(wp2, items.get(0));
    }

    private void cacheItemsAsJson(LineWithStations item) {
        JsonUtil.objetcToJson(items);
    }

    private void onPickerChanged(WheelPicker picker, Object data, int position) {
        // Every change of the left wheel reloads the right wheel from the line now selected.
        loadWheelData(wp2, data);
    }

    public StationItem getSelectedItem() {
        try {
            // Reads the line at wp1's position, then the station at wp2's position on that line. A
            // missing station list or an out-of-range position falls to the catch and gives null.
            return items.get(wp1.getCurrentItemPosition()).getStations().get(wp2.getCurrentItemPosition());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Attaches the stations to their line (the step SelectDialogMerger performs).
     */
    static void setLineStations(LineWithStations line, List<StationItem> stations) {
        // Same step that filterStations applies inside its zip function.
        line.setStations(stations);
    }

    /**
     * 获取到站点数据后，填充wp2
     *
     * @param lineName 线路号
     * @param stations 站点列表
     */
    public void filterStations(String lineName, ArrayList<Station> stations) {
        // Finding the line and converting the stations run on an io thread, and the result is
        // handled on the main thread. If no line has a matching lineNo, firstOrError fails and the
        // empty onError leaves everything unchanged.
        Observable.fromIterable(items)
                .filter(lineItem -> TextUtils.equals(lineName, lineItem.getLine().lineNo))
                .firstOrError()
                .zipWith(Observable.fromIterable(stations)
                        .map(StationItem::new)
                        .toList(), (lineItem, stationItems) -> {
                    lineItem.setStations(stationItems);
                    return lineItem;
                })
                .doOnSuccess(this::cacheItemsAsJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LineWithStations>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LineWithStations lineItem) {
                        // Compared by identity: if the user has moved to another line meanwhile,
                        // the wheel is left alone and the stations wait on their line.
                        if (lineItem == items.get(wp1.getCurrentItemPosition())) {
                            loadWheelData(wp2, lineItem);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void loadWheelData(WheelPicker picker, Object data) {
        // Data of any other type emits no item and changes nothing.
        Observable.just(data)
                .filter(item -> item instanceof LineWithStations)
                .cast(LineWithStations.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LineWithStations>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LineWithStations item) {
                        // Example: when the first line has no stations yet, opening the dialog
                        // calls onLineWithoutStations with its number, and wp2 stays empty until
                        // filterStations answers.
                        if (item.getStations() == null || item.getStations().size() <= 0) {
                            onLineWithoutStations(item.getLine().lineNo);
                        } else {
                            picker.setData(item.getStations());
                            picker.setSelectedItemPosition(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 若线路下无子站点信息，则触发该回调，由子类覆写以加载站点
     *
     * @param lineId 线路号
     */
    public void onLineWithoutStations(String lineId) {
        // Throws a NullPointerException unless overridden; the instance that OutActivity creates
        // overrides it.
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ButterKnife.bind(this);
        Window w = getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom, full width, as tall as its content.
        w.setGravity(Gravity.BOTTOM);
        initPickers();
    }

    @OnClick({R.id.btnCancel, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                // The listener runs before the dialog closes; Cancel closes without calling it.
                listener.onSelect(getSelectedItem());
                dismiss();
                break;
        }
    }


    public interface OnSelectListener {
        void onSelect(StationItem item);
    }


}
