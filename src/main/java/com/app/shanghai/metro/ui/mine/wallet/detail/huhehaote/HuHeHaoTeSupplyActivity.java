/*
 * Screen for supplementing a ride record that has only one side, either entry or exit. It reads
 * the known trade from the intent, derives the time of the missing side, lets the user pick a
 * station and submits both to the presenter. initView requests stations, and showStationList
 * appends them to the stations list. The click handlers build a two-level line-and-station picker
 * from that list. onConfirmClick sends the picked name with the derived time, and onSupplySuccess
 * posts a refresh event and closes the screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.bean.huhehaote.OrderDetailModel;
import com.app.shanghai.metro.bean.huhehaote.OrderListModel;
import com.app.shanghai.metro.bean.huhehaote.SingleTradeModel;
import com.app.shanghai.metro.bean.huhehaote.StationModel;
import com.app.shanghai.metro.bean.huhehaote.SupplyOrderModel;
import com.noober.background.view.BLButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuHeHaoTeSupplyActivity extends BaseActivity<HuHeHaoTePresenter> implements BillDetailView {

    @BindView(R.id.supplyTypeTv)
    TextView supplyTypeTv;
    @BindView(R.id.supplyTimeTv)
    TextView supplyTimeTv;
    @BindView(R.id.supplyStationTv)
    TextView supplyStationTv;
    @BindView(R.id.supplyStationValueTv)
    TextView supplyStationValueTv;
    @BindView(R.id.confirmSupplyBtn)
    BLButton confirmSupplyBtn;

    /**
     * The component call in initInjector sets this field, and setPresenter dereferences it, so
     * injection has to happen before the presenter is requested.
     */
    HuHeHaoTePresenter presenter;
    private SingleTradeModel singleTrade;
    /**
     * Only showStationList fills this list and nothing here clears it; the picker reads it, so the
     * picker has nothing to show until stations have loaded.
     */
    private List<StationModel> stations = new ArrayList<>();
    private OptionsPickerView<String> stationPicker;
    /**
     * This stays empty until the user picks a station, and onConfirmClick refuses to submit while
     * it is empty.
     */
    private String selectedStation;
    /**
     * Time of the missing side as a decimal string; initView derives it and onConfirmClick sends
     * it unchanged.
     */
    private String tradeTime;

    @Override
    public HuHeHaoTePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        setActivityTitle("补登");
        presenter.loadStations();
        FloatViewManager.getInstance().hide();

        singleTrade = (SingleTradeModel) getIntent().getSerializableExtra("PARCELABLE");
        // Without a trade in the extras the labels stay unset and neither click listener is
        // attached, so the screen cannot submit.
        if (singleTrade != null) {
            String trantype = singleTrade.trade_state;
            // This throws NumberFormatException if trade_time is not a plain integer string.
            long trantime = Long.parseLong(singleTrade.trade_time);
            supplyTypeTv.setText(TextUtils.equals("出站", trantype) ? "进站时间" : "出站时间");
            // If the known record is an exit (出站), the missing one is the entry, placed one unit
            // earlier; otherwise it is the exit, one unit later. Example: state 出站 with trade_time
            // 1700000000 gives tradeTime "1699999999" and the entry-time and entry-station labels.
            tradeTime = String.valueOf(TextUtils.equals("出站", trantype) ? trantime - 1L : trantime + 1L);
            supplyTimeTv.setText(HuHeHaoTeBillFragment.formatDate(tradeTime, "yyyy-MM-dd HH:mm:ss"));
            supplyStationTv.setText(TextUtils.equals("出站", trantype) ? "进站点名称" : "出站点名称");

            supplyStationValueTv.setOnClickListener(this::onStationClick);
            confirmSupplyBtn.setOnClickListener(this::onConfirmClick);
        }
    }

    private void showStationPicker() {
        if (stations.size() == 0) {
            showWarnToast("暂未查询到站点，请稍后再试");
            return;
        }
        // 流程: 首先获得线路名列表, 然后依据线路名列表获得线路与其之下站点名的二级联动选择列表
        List<String> stationNames = new ArrayList<>();
        List<List<String>> linesWithStation = new ArrayList<>();
        // A line name is added only when it differs from the previous station's line, so this
        // relies on all stations of one line lying next to each other in the list.
        for (int i = 0; i < stations.size(); i++) {
            if (i == 0) {
                stationNames.add(stations.get(0).LINE_NAME);
            } else {
                if (!TextUtils.equals(stations.get(i - 1).LINE_NAME, stations.get(i).LINE_NAME)) {
                    stationNames.add(stations.get(i).LINE_NAME);
                }
            }
        }
        int stationNameCount = stationNames.size();
        // For each line name this gathers every station on that line, in list order. Example:
        // stations (1号线,A), (1号线,B), (2号线,C) give lines [1号线, 2号线] and stations [[A,B],[C]].
        for (int i = 0; i < stationNameCount; i++) {
            linesWithStation.add(new ArrayList<>());
            for (int j = 0; j < stations.size(); j++) {
                if (TextUtils.equals(stationNames.get(i), stations.get(j).LINE_NAME)) {
                    linesWithStation.get(i).add(stations.get(j).STATION_NAME);
                }
            }
        }

        // The picker is built once and kept; later opens reuse it and only reload its options.
        if (stationPicker == null) {
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onStationSelected(linesWithStation, options1, options2, options3, v));
            builder.setDividerColor(0xFFCCCCCC);
            builder.setSubmitText("完成");
            builder.setCancelText("取消");
            builder.setSubmitColor(getResources().getColor(R.color._1677ff));
            builder.setCancelColor(getResources().getColor(R.color._1677ff));
            builder.setContentTextSize(20);
            stationPicker = builder.build();
        }
        stationPicker.setPicker(stationNames, linesWithStation);
        stationPicker.show();
    }

    private void onStationClick(View v) {
        if (stations.size() == 0) {
            showWarnToast("暂未查询到站点，请稍后再试");
            return;
        }
        showStationPicker();
    }

    private void onConfirmClick(View v) {
        if (TextUtils.isEmpty(selectedStation)) {
            showToast("请先选择需要补登的站点");
            return;
        }
        presenter.tradeSupplement2(singleTrade.trade_id, tradeTime, selectedStation);
    }

    private void onStationSelected(List<List<String>> lines, int options1, int options2, int options3, View v) {
        // options1 indexes the line and options2 the station within that line; options3 and the
        // view are unused because the picker has only two levels.
        selectedStation = lines.get(options1).get(options2);
        supplyStationValueTv.setText(selectedStation);
    }

    @Override
    public void showFailMessage(String message) {
        showFailToast(message);
    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_huhehaote_supply;
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadError(String message) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showOrderList(List<OrderListModel> list) {

    }

    @Override
    public void showOrderDetail(OrderDetailModel model) {

    }

    @Override
    public void showUnpayError(String message) {

    }

    @Override
    public void showOrderDetailError(String message) {

    }

    @Override
    public void showSupplyOrder(SupplyOrderModel model) {

    }

    @Override
    public void showTradeList(List<SingleTradeModel> list) {

    }

    @Override
    public void showTradeListError(List<SingleTradeModel> list) {

    }

    @Override
    public void onRepaySuccess() {

    }

    @Override
    public void onRepayFailed() {

    }

    @Override
    public void onQueryError(String message) {

    }

    @Override
    public void onLoadFailed(String message) {

    }

    @Override
    public void onSupplySuccess() {
        showSuccessToast("补登成功");
        // The refresh event is posted before finish, so subscribers on the default EventBus learn
        // of the supplement.
        EventBus.getDefault().post(new AppEvents.RefreshEvent());
        finish();
    }

    @Override
    public void showStationList(List<StationModel> list) {
        for (int i = 0; i < list.size(); i++) {
            // LINE_NAME is rebuilt from LINE_ID, so LINE_ID must parse as an integer or
            // NumberFormatException is thrown; leading zeros are dropped, so "02" becomes 2号线.
            int lineId = Integer.parseInt(list.get(i).LINE_ID);
            list.get(i).LINE_NAME = lineId + "号线";
            stations.add(list.get(i));
        }
    }

    @Override
    public void loadFirstPage() {

    }

    @Override
    public void onSupplyFailed() {

    }
}
