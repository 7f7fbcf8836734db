/*
 * Shows one line's details. initData reads the line number, titles the screen and asks
 * LineDetailsPresenter to load, and the presenter answers through showNotices and
 * showLineStations. Each LineStationBean becomes one diagram row whose type picks the layout: type
 * 2 fills the left and right slots with its first two stations, any other type fills only the
 * centre slot, and type 3 also shows the fork marker. lineNo is kept as a field because a station
 * tap stamps it onto the Station before opening its details.
 */
package com.app.shanghai.metro.ui.linedetails;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.RunInfoDialog;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * One line: its notices, then its stations as rows of the line diagram (a station on the shared
 * track, the two stations of a forked or loop line side by side, a fork station). A station
 * opens its details for this line. Started with the line number as the navigator's string extra.
 */
public class LineDetailsActivity extends BaseActivity implements LineDetailsView {

    /**
     * Package-private so the injector can set it; it is filled in initInjector.
     */
    LineDetailsPresenter presenter;

    private TextView tvNotice;
    private RecyclerView recyclerView;
    private View layEmpty;
    private BaseQuickAdapter<LineStationBean, BaseViewHolder> adapter;
    /**
     * Null until initData reads it; station rows exist only after initData has started the load.
     */
    private String lineNo;

    @Override
    public int getContentLayout() {
        return R.layout.activity_line_details;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public void initView() {
        tvNotice = findViewById(R.id.tvNotice);
        recyclerView = findViewById(R.id.recyclerView);
        layEmpty = findViewById(R.id.layEmpty);
        adapter = new BaseQuickAdapter<LineStationBean, BaseViewHolder>(R.layout.item_line_station,
                new ArrayList<LineStationBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, LineStationBean item) {
                // Missing stations become null, so a row with fewer stations than its layout needs
                // leaves those slots blank instead of failing.
                Station first = item.stations.size() > 0 ? item.stations.get(0) : null;
                Station second = item.stations.size() > 1 ? item.stations.get(1) : null;
                boolean pair = item.type == 2;
                // All three slots are bound on every call, even empty ones, because a recycled row
                // still holds the text and click listener of the row it showed before.
                bindStation((TextView) helper.getView(R.id.tvStationCenter), pair ? null : first);
                bindStation((TextView) helper.getView(R.id.tvStationLeft), pair ? first : null);
                bindStation((TextView) helper.getView(R.id.tvStationRight), pair ? second : null);
                helper.setVisible(R.id.tvFork, item.type == 3);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void bindStation(TextView tv, final Station station) {
        // A null station clears the text and the listener, so an empty slot cannot open a station
        // left over from a recycled row.
        if (station == null) {
            tv.setText("");
            tv.setOnClickListener(null);
            return;
        }
        // In any language but Chinese, st_name_en is shown; stName is used when st_name_en is
        // empty, so no slot is left blank.
        tv.setText("zh".equals(AppLanguageUtils.getCurrentLanguage()) || TextUtils.isEmpty(station.st_name_en)
                ? station.stName : station.st_name_en);
        // First and end stations (isFirst or isEnd) use the theme colour, all others the standard
        // grey.
        tv.setTextColor(getResources().getColor(station.isFirst || station.isEnd ? R.color.bg_theme : R.color.font_gray_33));
        tv.setOnClickListener(v -> {
            // The station's screens keep to the line it was opened from.
            station.clickLine = lineNo;
            MetroNavigator.openStationDetails(LineDetailsActivity.this, station);
        });
    }

    @Override
    public void initData() {
        // Without a line number nothing is loaded: only the placeholder shows and the title stays
        // unset.
        lineNo = MetroNavigator.getStringExtra2(this);
        if (TextUtils.isEmpty(lineNo)) {
            layEmpty.setVisibility(View.VISIBLE);
            return;
        }
        setActivityTitle(ResourceUtils.getLineName(lineNo));
        presenter.loadLineDetails(lineNo);
    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
        // Non-empty remarks are joined with four spaces into one line of text: remarks "A", "" and
        // "B" give "A    B".
        StringBuilder text = new StringBuilder();
        if (notices != null) {
            for (Notice notice : notices) {
                if (!TextUtils.isEmpty(notice.remark)) {
                    if (text.length() > 0) {
                        text.append("    ");
                    }
                    text.append(notice.remark);
                }
            }
        }
        // With no remark at all the notice bar is hidden, even if an earlier call had shown it.
        if (text.length() == 0) {
            tvNotice.setVisibility(View.GONE);
            return;
        }
        // The joined text is captured for the dialog, so a tap shows the full text the bar was
        // given.
        final String content = text.toString();
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText(content);
        tvNotice.setOnClickListener(v -> new RunInfoDialog(LineDetailsActivity.this, content).show());
    }

    @Override
    public void showLineStations(ArrayList<LineStationBean> beans) {
        adapter.setNewData(beans);
        // Null and empty lists both show the placeholder.
        layEmpty.setVisibility(beans == null || beans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
        // A failure keeps the stations already shown and brings up the placeholder only if the
        // list is empty.
        layEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
