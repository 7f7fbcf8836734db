/*
 * Lists the stations of one metro line in travel order and returns the station the user taps as
 * the activity result. initView reads the line number, direction, current station name and two
 * branch flags from the launch bundle, then builds the adapter. initData asks the injected
 * presenter to load stations. They arrive in onStationsLoaded, which orders and shows them, labels
 * both ends and scrolls to the current station. Rows before the current station are disabled. For
 * lineNo values "10", "11" and "05", listed branch stations are also gated by the up and down
 * flags. A tap on a row drawn in the disabled colour is ignored; any other tap returns that
 * Station with RESULT_OK.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class SelectDownStationActivity extends BaseActivity implements SelectDownStationView {
    private String lineNo;
    /**
     * A value of 1 keeps the presenter's order. Any other value reverses it, including the 0 that
     * getInt returns when the key is absent.
     */
    private int upOrDown;
    private String currentStName;
    private BaseQuickAdapter<Station, BaseViewHolder> stationAdapter;
    /**
     * These flags gate the two branch groups in convert. When a key is absent, getBoolean gives
     * false, which disables that group.
     */
    private boolean upLight;
    private boolean downLight;
    /**
     * lineReached and currentReached are recomputed by convert for each row, from its position.
     * They are true when the row is at or after the current station in the displayed list.
     */
    private boolean lineReached;
    private boolean currentReached;

    @BindView(R.id.recyStation)
    RecyclerView recyStation;
    @BindView(R.id.tvLineName)
    TextView tvLineName;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;

    @Inject
    SelectDownStationPresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_select_down_station;
    }

    @Override
    public void initInjector() {
        // setPresenter dereferences presenter, so injection has to have happened before
        // setPresenter is called.
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // lineNo is set by initView. When it is empty, nothing is loaded and the list stays empty.
        if (!TextUtils.isEmpty(lineNo)) {
            presenter.loadStations(lineNo);
        }
    }

    @Override
    public void setActionBar() {

    }

    @Override
    public void initView() {
        FloatViewManager.getInstance().hide();

        Bundle data = (Bundle) MetroNavigator.getBundleExtra2(this);
        lineNo = data.getString("lineNo");
        if (!TextUtils.isEmpty(lineNo)) {
            tvLineName.setText(ResourceUtils.getLineName(lineNo));
        }

        upOrDown = data.getInt("upOrDown");
        currentStName = data.getString("stName");

        upLight = data.getBoolean("isUpLight");
        downLight = data.getBoolean("isDownLight");

        // convert decides for each row whether it can be picked and stores the result on the
        // Station itself with setEnable, so the Station that is returned carries that state.
        stationAdapter = new BaseQuickAdapter<Station, BaseViewHolder>(R.layout.item_select_down_station, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Station item) {
                // Every bind scans from row 0 up to this row instead of carrying state over from
                // the previous bind, so the result does not depend on the order in which
                // RecyclerView binds rows. For example, with rows A, B, C and current station B, A
                // binds disabled while B and C bind enabled.
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                currentReached = false;
                for (int i = 0; i <= position && i < getData().size(); i++) {
                    if (getData().get(i).stName.equals(currentStName)) {
                        currentReached = true;
                        break;
                    }
                }
                lineReached = currentReached;
                if (item.stName.equals(currentStName)) {
                    currentReached = true;
                }

                if (currentReached) {
                    helper.getView(R.id.tvStation).setEnabled(true);
                    item.setEnable(true);
                } else {
                    helper.getView(R.id.tvStation).setEnabled(false);
                    item.setEnable(false);
                }

                // Only these three line numbers have branch rules; on other lines the at-or-after
                // rule alone decides. Each branch rule applies only to rows at or after the
                // current station, so earlier rows stay disabled whatever the flags say.
                if (StringUtils.equals("10", lineNo)) {
                    if (StringUtils.equals(item.stName, currentStName)) {
                        lineReached = true;
                    }

                    // At or after the current station, these stations follow upLight. For example,
                    // on line "10" with upLight false, 航中路 stays disabled even when it comes after
                    // the current station.
                    if (lineReached && (StringUtils.equals("龙柏新村", item.stName)
                            || StringUtils.equals("紫藤路", item.stName)
                            || StringUtils.equals("航中路", item.stName))) {
                        if (upLight) {
                            helper.getView(R.id.tvStation).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(R.id.tvStation).setEnabled(false);
                            item.setEnable(false);
                        }
                    }

                    // This group follows downLight in the same way.
                    if (lineReached && (StringUtils.equals("上海动物园", item.stName)
                            || StringUtils.equals("虹桥1号航站楼", item.stName)
                            || StringUtils.equals("虹桥2号航站楼", item.stName)
                            || StringUtils.equals("虹桥火车站", item.stName))) {
                        if (downLight) {
                            helper.getView(R.id.tvStation).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(R.id.tvStation).setEnabled(false);
                            item.setEnable(false);
                        }
                    }
                } else if (StringUtils.equals("11", lineNo)) {
                    if (StringUtils.equals(item.stName, currentStName)) {
                        lineReached = true;
                    }

                    if (lineReached && (StringUtils.equals("白银路", item.stName)
                            || StringUtils.equals("嘉定西", item.stName)
                            || StringUtils.equals("嘉定北", item.stName))) {
                        if (upLight) {
                            helper.getView(R.id.tvStation).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(R.id.tvStation).setEnabled(false);
                            item.setEnable(false);
                        }
                    }

                    if (lineReached && (StringUtils.equals("上海赛车场", item.stName)
                            || StringUtils.equals("昌吉东路", item.stName)
                            || StringUtils.equals("上海汽车城", item.stName)
                            || StringUtils.equals("安亭", item.stName)
                            || StringUtils.equals("兆丰路", item.stName)
                            || StringUtils.equals("光明路", item.stName)
                            || StringUtils.equals("花桥", item.stName))) {
                        if (downLight) {
                            helper.getView(R.id.tvStation).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(R.id.tvStation).setEnabled(false);
                            item.setEnable(false);
                        }
                    }
                } else if (StringUtils.equals("05", lineNo)) {
                    if (StringUtils.equals(item.stName, currentStName)) {
                        lineReached = true;
                    }

                    if (lineReached && (StringUtils.equals("金平路", item.stName)
                            || StringUtils.equals("华宁路", item.stName)
                            || StringUtils.equals("文井路", item.stName)
                            || StringUtils.equals("闵行开发区", item.stName))) {
                        if (upLight) {
                            helper.getView(R.id.tvStation).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(R.id.tvStation).setEnabled(false);
                            item.setEnable(false);
                        }
                    }

                    if (lineReached && (StringUtils.equals("江川路", item.stName)
                            || StringUtils.equals("西渡", item.stName)
                            || StringUtils.equals("萧塘", item.stName)
                            || StringUtils.equals("奉浦大道", item.stName)
                            || StringUtils.equals("环城东路", item.stName)
                            || StringUtils.equals("望园路", item.stName)
                            || StringUtils.equals("金海湖", item.stName)
                            || StringUtils.equals("奉贤新城", item.stName))) {
                        if (downLight) {
                            helper.getView(R.id.tvStation).setEnabled(true);
                            item.setEnable(true);
                        } else {
                            helper.getView(R.id.tvStation).setEnabled(false);
                            item.setEnable(false);
                        }
                    }
                }
                item.isSet = 1;
                // The colour chosen here is also the click gate, because the item listener
                // compares the text colour with font_gray_cc. Changing either colour resource or
                // this mapping changes which rows can be tapped.
                if (item.isEnable()) {
                    helper.setTextColor(R.id.tvStation, getResources().getColor(R.color.font_gray_3));
                    helper.getView(R.id.tvStation).setEnabled(true);
                } else {
                    helper.setTextColor(R.id.tvStation, getResources().getColor(R.color.font_gray_cc));
                    helper.getView(R.id.tvStation).setEnabled(false);
                }
                helper.setText(R.id.tvStation, item.stName);
            }
        };

        stationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TextView tvTemp = view.findViewById(R.id.tvStation);
                // Comparing colours instead of reading isEnable() means the check follows whatever
                // convert last drew for this view.
                if (tvTemp.getCurrentTextColor() == getResources().getColor(R.color.font_gray_cc)) {
                    return;
                }

                Station station = (Station) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("station", station);
                // The caller receives the tapped Station under the "station" extra.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        recyStation.setLayoutManager(new LinearLayoutManager(this));
        recyStation.setAdapter(stationAdapter);
        recyStation.addItemDecoration(new HorizontalDivider(this));
    }


    @Override
    public void onError(String msg) {
    }

    @Override
    public void onStationsLoaded(ArrayList<Station> stations) {
        // Collections.reverse works in place, so the list the presenter passed in is reordered too
        // before the adapter takes it.
        if (upOrDown != 1) {
            Collections.reverse(stations);
        }
        stationAdapter.setNewData(stations);

        //设置头尾站
        if (stations != null && stations.size() > 0) {
            String startName = stations.get(0).stName;
            String endName = stations.get(stations.size() - 1).stName;

            // An end whose name contains either name of a paired terminus is shown with a combined
            // label naming both. For example, a list ending at 航中路 shows 虹桥火车站/航中路 as its end.
            if (startName.contains("虹桥火车站") || startName.contains("航中路")) {
                startName = "虹桥火车站/航中路";
            }

            if (endName.contains("虹桥火车站") || endName.contains("航中路")) {
                endName = "虹桥火车站/航中路";
            }

            if (startName.contains("嘉定北") || startName.contains("花桥")) {
                startName = "嘉定北/花桥";
            }

            if (endName.contains("嘉定北") || endName.contains("花桥")) {
                endName = "嘉定北/花桥";
            }

            if (startName.contains("闵行开发区") || startName.contains("奉贤新城")) {
                startName = "奉贤新城/闵行开发区";
            }

            if (endName.contains("闵行开发区") || endName.contains("奉贤新城")) {
                endName = "奉贤新城/闵行开发区";
            }


            tvStart.setText(startName);
            tvEnd.setText(endName);

            //设置选中站显示位置
            for (int i = 0; i < stations.size(); i++) {
                Station station = stations.get(i);
                if (station.stName.equals(currentStName)) {
                    recyStation.smoothScrollToPosition(i + 8);
                }
            }
        }
    }

    @OnClick({R.id.layDismiss})
    void onClick(View view) {
        finish();
    }
}
