/*
 * The screen loads in two requests. initData reads the launch bundle into fields, draws the
 * carriages at once and asks the presenter for the line's stations; showStations then finds this
 * station's number and asks for its platform elements. The presenter answers through the
 * StationArrivalView callbacks, which fill the element list, the detail rows and the office line,
 * each clearing its own container first. stationName, upOrDown and leftOrRight are set once in
 * initData and read by the later callbacks, so initData must run before any answer arrives.
 */
package com.app.shanghai.metro.ui.arrivalreminding.instation;

import app.util.DensityUtil2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.BlueToothElementDetail;
import com.app.shanghai.metro.output.BlueToothElementDetailInfo;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageViewNew;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * In-station navigation at the station the train arrives at: the crowding of the train's
 * carriages, what is found along the platform (toilets, transfers, exits, lifts, stairs) on each
 * side the doors open to, and where the station office is. Started from the train detail screen
 * with "arriveStname", "mLineNo", "upOrDown", "directionDataList", "trainCarriageId",
 * "lineCongestion" and, at stations where the user picks the side to get off, "leftOrRight".
 */
public class InStationNavigationActivity extends BaseActivity implements StationArrivalView {

    /**
     * Package-visible and never assigned in this class. setPresenter, initData and showStations
     * all dereference it, so the inject call in initInjector has to set it first.
     */
    StationArrivalPresenter presenter;

    private TextView tvStationName;
    private CarriageViewNew carriageView;
    private TextView tvOffice;
    private LinearLayout layElements;
    private LinearLayout layDetails;
    private View layEmpty;

    private String stationName;
    private String lineNo;
    private int upOrDown;
    private String leftOrRight;

    @Override
    public int getContentLayout() {
        return R.layout.activity_in_station_navigation;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is returned, so callbacks can reach this
        // activity from the first request on.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.in_station_navigation));
    }

    @Override
    public void initView() {
        tvStationName = findViewById(R.id.tvStationName);
        carriageView = findViewById(R.id.carriageViewNew);
        tvOffice = findViewById(R.id.tvOffice);
        layElements = findViewById(R.id.layElements);
        layDetails = findViewById(R.id.layDetails);
        layEmpty = findViewById(R.id.layEmpty);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        Bundle bundle = MetroNavigator.getBundleExtra2(this);
        // Without a bundle nothing is loaded and only the empty state shows.
        if (bundle == null) {
            layEmpty.setVisibility(View.VISIBLE);
            return;
        }
        stationName = bundle.getString("arriveStname");
        lineNo = bundle.getString("mLineNo");
        upOrDown = bundle.getInt("upOrDown");
        // Null when the user did not pick a side; the directional callback then shows both sides.
        leftOrRight = bundle.getString("leftOrRight");
        tvStationName.setText(stationName);

        List<DirectionData> directionData = (List<DirectionData>) bundle.getSerializable("directionDataList");
        // The carriage strip is drawn from the bundle alone, before any request, at the screen
        // width less 30dp.
        carriageView.setData(directionData, ScreenUtils.getScreenWidth(this) - DensityUtil2.dp2px(this, 30),
                upOrDown, stationName, lineNo, bundle.getString("lineCongestion"));
        carriageView.setVisibility(carriageView.hasDirectionData() ? View.VISIBLE : View.GONE);

        // The station's elements are asked for by its number, found in the line's stations.
        if (!TextUtils.isEmpty(lineNo)) {
            showLoading();
            presenter.loadLineDetail(lineNo);
        } else {
            layEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStations(ArrayList<Station> list) {
        String stNo = null;
        if (list != null) {
            // Every station is checked, and the last one with a matching name wins, since the loop
            // does not stop early.
            for (Station station : list) {
                if (StringUtils.equals(station.stName, stationName)) {
                    stNo = station.stNo;
                }
            }
        }
        // A missing list or no matching name ends at the empty state without asking for elements.
        if (TextUtils.isEmpty(stNo)) {
            layEmpty.setVisibility(View.VISIBLE);
            return;
        }
        presenter.loadElements(stNo, upOrDown);
    }

    @Override
    public void showSingleDirectionElements(List<BlueToothElementDetail> list) {
        layElements.removeAllViews();
        addElements(null, list);
        // Empty or null elements add no rows, so the empty state shows.
        layEmpty.setVisibility(layElements.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Where the user chose the side to get off, only that side is shown.
     */
    @Override
    public void showDirectionalElements(List<BlueToothElementDetail> leftList, List<BlueToothElementDetail> rightList) {
        layElements.removeAllViews();
        // A null leftOrRight, or any value other than "left" or "right", shows both sides; "left"
        // hides the right list and "right" hides the left one.
        if (!"right".equals(leftOrRight)) {
            addElements(getString(R.string.door_left), leftList);
        }
        if (!"left".equals(leftOrRight)) {
            addElements(getString(R.string.door_right), rightList);
        }
        layEmpty.setVisibility(layElements.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSingleDirectionDetails(BlueToothElementDetailInfo endTxtInfo, BlueToothElementDetailInfo gateEndTxtInfo,
                                           BlueToothElementDetailInfo stairsEndTxtInfo) {
        // addDetail skips missing infos, so fewer than three rows can appear.
        layDetails.removeAllViews();
        addDetail(R.string.platform_end, endTxtInfo);
        addDetail(R.string.platform_gate, gateEndTxtInfo);
        addDetail(R.string.platform_stairs, stairsEndTxtInfo);
    }

    @Override
    public void showTwoWayDetails(List<BlueToothElementDetailInfo> endTxtInfoList,
                                  List<BlueToothElementDetailInfo> gateEndTxtInfoList,
                                  List<BlueToothElementDetailInfo> stairsEndTxtInfoList) {
        layDetails.removeAllViews();
        // Rows come grouped by kind: all platform-end infos, then all gate ones, then all stairs
        // ones, each in list order.
        for (BlueToothElementDetailInfo info : endTxtInfoList) {
            addDetail(R.string.platform_end, info);
        }
        for (BlueToothElementDetailInfo info : gateEndTxtInfoList) {
            addDetail(R.string.platform_gate, info);
        }
        for (BlueToothElementDetailInfo info : stairsEndTxtInfoList) {
            addDetail(R.string.platform_stairs, info);
        }
    }

    /**
     * The number of the car nearest to the station office; 0 when it is not known.
     */
    @Override
    public void showOfficeLocation(int stationOfficeLocation) {
        // Zero or a negative number hides the line instead of naming car 0.
        if (stationOfficeLocation > 0) {
            tvOffice.setVisibility(View.VISIBLE);
            tvOffice.setText(getString(R.string.station_office, stationOfficeLocation));
        } else {
            tvOffice.setVisibility(View.GONE);
        }
    }

    private void addElements(String side, List<BlueToothElementDetail> elements) {
        // Nothing is added for an empty side, not even the side title, so it leaves no heading.
        if (elements == null || elements.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // A null side means a single direction, and the rows go in without a heading.
        if (side != null) {
            TextView tvSide = (TextView) inflater.inflate(R.layout.item_station_element_title, layElements, false);
            tvSide.setText(side);
            layElements.addView(tvSide);
        }
        for (BlueToothElementDetail element : elements) {
            // An unknown element code gives an empty name, but its description is still shown.
            View row = inflater.inflate(R.layout.item_station_element, layElements, false);
            ((TextView) row.findViewById(R.id.tvElementName)).setText(elementName(element.element));
            ((TextView) row.findViewById(R.id.tvElementDesc)).setText(element.desc);
            layElements.addView(row);
        }
    }

    private void addDetail(int labelRes, BlueToothElementDetailInfo info) {
        if (info == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // Any non-null WC value becomes an empty string, which writes the name alone; a null WC
        // leaves the toilet out.
        appendPart(text, R.string.element_wc, info.WC != null ? "" : null);
        appendPart(text, R.string.element_tr, info.TR);
        appendPart(text, R.string.element_ex, info.EX);
        appendPart(text, R.string.element_wa, info.WA);
        appendPart(text, R.string.element_es, info.ES);
        appendPart(text, R.string.element_st, info.ST);
        appendPart(text, R.string.element_esst, info.ESST);
        // Free text goes last, on its own line, without a name.
        if (!TextUtils.isEmpty(info.TXT)) {
            appendLine(text, info.TXT);
        }
        View row = LayoutInflater.from(this).inflate(R.layout.item_station_element, layDetails, false);
        // Any openway other than "left" or "right", including null, adds nothing to the title.
        String side = "left".equals(info.openway) ? getString(R.string.door_left)
                : "right".equals(info.openway) ? getString(R.string.door_right) : "";
        ((TextView) row.findViewById(R.id.tvElementName)).setText(getString(labelRes) + side);
        ((TextView) row.findViewById(R.id.tvElementDesc)).setText(text.toString());
        layDetails.addView(row);
    }

    /**
     * A part is written when present: its name, then its description when it has one (a toilet
     * is only marked as there).
     */
    private void appendPart(StringBuilder text, int nameRes, String desc) {
        if (desc == null) {
            return;
        }
        appendLine(text, TextUtils.isEmpty(desc) ? getString(nameRes) : getString(nameRes) + " " + desc);
    }

    private static void appendLine(StringBuilder text, String line) {
        // The newline goes only between lines, so the text neither starts nor ends with one.
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }

    /**
     * The element codes of the platform: WC toilet, TR transfer, EX exit, WA lift, ES escalator,
     * ST stairs, ESST escalator and stairs, TXT a free text.
     */
    private String elementName(String code) {
        if ("WC".equals(code)) {
            return getString(R.string.element_wc);
        } else if ("TR".equals(code)) {
            return getString(R.string.element_tr);
        } else if ("EX".equals(code)) {
            return getString(R.string.element_ex);
        } else if ("WA".equals(code)) {
            return getString(R.string.element_wa);
        } else if ("ES".equals(code)) {
            return getString(R.string.element_es);
        } else if ("ST".equals(code)) {
            return getString(R.string.element_st);
        } else if ("ESST".equals(code)) {
            return getString(R.string.element_esst);
        }
        return "";
    }

    @Override
    public void onError(String msg) {
        // Any error ends at the empty state, whichever request failed, and the message is shown as
        // well.
        showMsg(msg);
        layEmpty.setVisibility(View.VISIBLE);
    }
}
