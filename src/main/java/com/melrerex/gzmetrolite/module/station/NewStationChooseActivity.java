/*
 * Lets the user pick an exit or make-up station from a line list and a station list. onCreate
 * reads the launch extras and styles the top bar. It then fills lines from the StationCache JSON
 * and selects the first line, or downloads the list when the cache is empty. Choosing a line
 * copies its children into stations. The onActivityResult mapping closes this screen only for the
 * two success codes.
 */
package com.melrerex.gzmetrolite.module.station;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melrerex.gzmetrolite.GZQRCode;
import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.R;
import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.http.ApiClient;
import com.melrerex.gzmetrolite.module.station.bean.LineStationBean;
import com.melrerex.gzmetrolite.module.station.bean.StationBean;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.ColorUtils;
import com.melrerex.gzmetrolite.utils.DialogUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择出站（或补账）车站：左边线路，右边该线路的车站。选中车站后进入ReasonActivity（请求码1000），
 * 其结果1001（自助出站提交）或1002（补账提交）转成GZQRCode.FINISH_TRIP_SUCCESS / MAKEUP_TRIP_SUCCESS返回。
 * 线路站点取自缓存，缓存为空时从服务端下载。
 */
public class NewStationChooseActivity extends AppCompatActivity {

    Context context;
    AlertDialog loadingDialog;

    boolean forNpsTemp;
    boolean forSuprecord;
    String colorStr;
    String orderType;
    String waterNo;
    String ticketTransSeq;

    /**
     * Both lists are the same instances the adapters were given, so changes made here appear once
     * notifyDataSetChanged runs.
     */
    final List<LineStationBean> lines = new ArrayList<>();
    final List<StationBean> stations = new ArrayList<>();

    LineAdapter lineAdapter;
    StationAdapter stationAdapter;
    ListView lineListView;
    ListView stationListView;
    View topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.gz_activity_station_choose);
        Intent intent = getIntent();
        // forSuprecord switches the title to make-up, colorStr tints the top bar, and the trade
        // number arrives under the extra "trade_no".
        forNpsTemp = intent.getBooleanExtra("forNpsTemp", false);
        forSuprecord = intent.getBooleanExtra("forSuprecord", false);
        colorStr = intent.getStringExtra("colorStr");
        orderType = intent.getStringExtra("orderType");
        waterNo = intent.getStringExtra("waterNo");
        ticketTransSeq = intent.getStringExtra("trade_no");

        topBar = findViewById(R.id.gz_station_top);
        findViewById(R.id.gz_station_back).setOnClickListener(new FinishClickListener(this));
        ((TextView) findViewById(R.id.gz_station_title)).setText(forSuprecord ? "选择补账车站" : "选择出站车站");
        if (!TextUtils.isEmpty(colorStr)) {
            // The status bar icons are set light or dark to suit the bar colour, as
            // StatusBarUtils.isLightColor judges.
            int color = ColorUtils.parseColor(colorStr);
            topBar.setBackgroundColor(color);
            StatusBarUtils.setLightStatusBar(this, StatusBarUtils.isLightColor(color));
        }

        lineListView = findViewById(R.id.gz_line_list);
        stationListView = findViewById(R.id.gz_station_list);
        lineAdapter = new LineAdapter(this, lines);
        stationAdapter = new StationAdapter(this, stations);
        lineListView.setAdapter(lineAdapter);
        stationListView.setAdapter(stationAdapter);
        lineListView.setOnItemClickListener(new LineItemClickListener(this));
        stationListView.setOnItemClickListener(new StationItemClickListener(this));

        // The cache is read as JSON text. A null result and an empty list both fall through to the
        // download.
        List<LineStationBean> cached = GsonUtils.toList(StationCache.getLineStationJson(this), LineStationBean.class);
        if (cached != null && !cached.isEmpty()) {
            updateLines(cached);
            selectLine(0);
        } else {
            loadStations();
        }
    }

    /**
     * 从服务端下载线路站点
     */
    void loadStations() {
        loadingDialog = DialogUtils.showLoadingDialog(this, "正在加载车站", false);
        Map<String, Object> params = new HashMap<>();
        params.put("partnerid", GZQRLib.getPartnerid());
        params.put("appid", GZQRLib.getAppid());
        // Sends whatever version is cached; the reply goes to StationListCallback.
        params.put("version", StationCache.getVersion(this));
        // The URL is the one synced from server properties at initialisation, read back from the
        // cache.
        String url = CacheUtils.with(this).get(APIConfig.SDK_API_GET_LINE_STATIONS);
        ApiClient.post3(this, url, params, new StationListCallback(this));
    }

    void updateLines(List<LineStationBean> allLineStations) {
        lines.clear();
        lines.addAll(allLineStations);
        // Refreshing the views is left to StationRefreshPoster, run at once after the list is
        // replaced.
        new StationRefreshPoster(this).run();
    }

    void selectLine(int position) {
        // Out-of-range positions do nothing, including any position while lines is empty.
        if (position < 0 || position >= lines.size()) {
            return;
        }
        lineAdapter.setSelectedPosition(position);
        stations.clear();
        // A line whose child list is null shows no stations instead of failing.
        if (lines.get(position).getChild() != null) {
            stations.addAll(lines.get(position).getChild());
        }
        // setLine calls notifyDataSetChanged, so the station list redraws with the new contents.
        // It also keeps the line for getLine.
        stationAdapter.setLine(lines.get(position));
    }

    void refreshStations() {
        lineAdapter.notifyDataSetChanged();
        stationAdapter.notifyDataSetChanged();
    }

    void onMissingStationCode() {
        Toast.makeText(this, "该车站暂不支持，请选择其他车站", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the screen started with request code 1000 are handled. Any other
        // result code, such as a cancel, leaves this screen open.
        if (requestCode != 1000) {
            return;
        }
        if (resultCode == 1001) {
            setResult(GZQRCode.FINISH_TRIP_SUCCESS);
            finish();
        } else if (resultCode == 1002) {
            setResult(GZQRCode.MAKEUP_TRIP_SUCCESS);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops a download that is still running from leaving its dialog attached
        // to a destroyed window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 线路列表，选中的线路用线路颜色标出
     */
    static class LineAdapter extends ArrayAdapter<LineStationBean> {
        /**
         * -1 means no line is highlighted until setSelectedPosition is called.
         */
        private int selectedPosition = -1;

        LineAdapter(Context context, List<LineStationBean> lines) {
            super(context, android.R.layout.simple_list_item_1, lines);
        }

        void setSelectedPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the simple_list_item_1 TextView from the base adapter and changes only its
            // text and colour.
            TextView view = (TextView) super.getView(position, convertView, parent);
            LineStationBean line = getItem(position);
            view.setText(line.getLinename());
            if (position == selectedPosition) {
                // The selected line uses its bgcolor as text colour, or black when none is set.
                // Every other line is grey, e.g. selecting position 2 greys rows 0, 1 and 3.
                view.setTextColor(TextUtils.isEmpty(line.getBgcolor()) ? Color.BLACK : ColorUtils.parseColor(line.getBgcolor()));
            } else {
                view.setTextColor(Color.GRAY);
            }
            return view;
        }
    }

    /**
     * 所选线路的车站列表
     */
    static class StationAdapter extends ArrayAdapter<StationBean> {
        /**
         * The line whose stations are shown; null until the first selectLine.
         */
        private LineStationBean line;

        StationAdapter(Context context, List<StationBean> stations) {
            super(context, android.R.layout.simple_list_item_1, stations);
        }

        void setLine(LineStationBean line) {
            this.line = line;
            notifyDataSetChanged();
        }

        LineStationBean getLine() {
            return line;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).getStationname());
            return view;
        }
    }
}
