/*
 * Shows the entrances and exits of one station. initData reads the station name and asks the
 * presenter to search, and showPassages hands the grouped answer to a list adapter with one row
 * per station group. fillPassages fills each group row with one child view per entrance, showing
 * the entrance part of its title and its snippet. The empty layout appears when there is no name,
 * when the search finds no group, or on error. The presenter must be injected before setPresenter
 * runs, since that method attaches this view to it.
 */
package com.app.shanghai.metro.ui.enterpassage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.EnterPassageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The entrances and exits of a station (its name is the navigator's string extra): each station
 * found, with its entrances and where they are.
 */
public class EnterPassageInfoAct extends BaseActivity implements EnterPassageInfoView {

    /**
     * Package-private with no initializer, so the members injector can assign it; it stays null
     * until initInjector has run.
     */
    EnterPassageInfoPresenter presenter;

    private RecyclerView recyclerView;
    private View layEmpty;
    private BaseQuickAdapter<EnterPassageModel, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_line_list;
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
        setActivityTitle(getString(R.string.enter_passages));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        layEmpty = findViewById(R.id.layEmpty);
        // The adapter starts with an empty list, and showPassages replaces that list whole on each
        // answer.
        adapter = new BaseQuickAdapter<EnterPassageModel, BaseViewHolder>(R.layout.item_enter_passage,
                new ArrayList<EnterPassageModel>()) {
            @Override
            protected void convert(BaseViewHolder helper, EnterPassageModel item) {
                // The row title is the group name that the presenter's group() cut from the point
                // titles.
                helper.setText(R.id.tvPassageStation, item.getTitleName());
                fillPassages((LinearLayout) helper.getView(R.id.layPassages), item);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilt on every bind, since a recycled row still holds the entrances of its last group.
     */
    private void fillPassages(LinearLayout container, EnterPassageModel model) {
        container.removeAllViews();
        // A group with no list still shows its station name but gets no entrance rows.
        if (model.getPoiItemArrayList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (PoiItem item : model.getPoiItemArrayList()) {
            // Inflated with attachToRoot false and added below, so the container's layout
            // parameters apply without the view being attached twice.
            View row = inflater.inflate(R.layout.item_station_element, container, false);
            String title = item.getTitle();
            // The entrance's own name follows the station part of the title.
            if (title != null && model.getTitleName() != null && title.startsWith(model.getTitleName())) {
                // Trace: the title "人民广场地铁站2号口" in group "人民广场" loses the prefix to give "地铁站2号口",
                // and the second replace leaves "2号口". The bracketed form is replaced first, so
                // its brackets go with it.
                title = title.substring(model.getTitleName().length()).replace("(地铁站)", "").replace("地铁站", "");
            }
            ((TextView) row.findViewById(R.id.tvElementName)).setText(title);
            ((TextView) row.findViewById(R.id.tvElementDesc)).setText(item.getSnippet());
            container.addView(row);
        }
    }

    @Override
    public void initData() {
        String stationName = MetroNavigator.getStringExtra2(this);
        // With no name the search is skipped, and the title stays the one setActionBar set.
        if (TextUtils.isEmpty(stationName)) {
            layEmpty.setVisibility(View.VISIBLE);
            return;
        }
        setActivityTitle(stationName);
        presenter.searchPassages(stationName);
    }

    @Override
    public void showPassages(ArrayList<EnterPassageModel> passages) {
        adapter.setNewData(passages);
        // The empty view follows the size of the list just handed to the adapter, so a search with
        // no entrance group shows it.
        layEmpty.setVisibility(passages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
        layEmpty.setVisibility(View.VISIBLE);
    }
}
