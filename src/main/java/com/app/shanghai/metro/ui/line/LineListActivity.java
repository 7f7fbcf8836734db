/*
 * Screen listing the network's lines. initView sets up an empty adapter, initData asks
 * LineListPresenter to load, and showLines or onError then fill the list and toggle the empty
 * placeholder. presenter is filled in initInjector and used unchecked in setPresenter and
 * initData, so injection must already have run. Tapping a row opens LineDetailsActivity for that
 * line.
 */
package com.app.shanghai.metro.ui.line;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.ui.linedetails.LineDetailsActivity;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The lines of the network; a line opens its details (stations and notices).
 */
public class LineListActivity extends BaseActivity implements LineListView {

    /**
     * Package-private rather than private so LineListActivity_MembersInjector can assign it.
     */
    LineListPresenter presenter;

    private RecyclerView recyclerView;
    private View layEmpty;
    private BaseQuickAdapter<Line, BaseViewHolder> adapter;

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
        setActivityTitle(getString(R.string.line_list));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        layEmpty = findViewById(R.id.layEmpty);
        adapter = new BaseQuickAdapter<Line, BaseViewHolder>(R.layout.item_line_list, new ArrayList<Line>()) {
            @Override
            protected void convert(BaseViewHolder helper, Line item) {
                // The icon is chosen from lineNo alone, not from anything the server sends.
                helper.setImageResource(R.id.imgLine, ResourceUtils.getLineImage(item.lineNo));
                // In Chinese the name is looked up from lineNo; in any other language the server's
                // lineNameEn is shown.
                helper.setText(R.id.tvLineName, "zh".equals(AppLanguageUtils.getCurrentLanguage())
                        ? ResourceUtils.getLineName(item.lineNo) : item.lineNameEn);
            }
        };
        // The Line is read from the adapter's current data at the tapped position, so it matches
        // the row on screen.
        adapter.setOnItemClickListener((a, view, position) -> openLine(adapter.getData().get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDivider(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadLines();
    }

    @Override
    public void showLines(ArrayList<Line> lines) {
        // A null list is replaced by an empty one, so the adapter and the empty check below never
        // see null.
        adapter.setNewData(lines != null ? lines : new ArrayList<Line>());
        // The placeholder follows the adapter's data, so it shows whenever the list ends up empty.
        layEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The line details screen takes the line number in the navigator's extra.
     */
    private void openLine(Line line) {
        Intent intent = new Intent(this, LineDetailsActivity.class);
        intent.putExtra("PARCELABLE", line.lineNo);
        startActivity(intent);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
        // A failed load keeps any lines already shown and brings up the placeholder only if there
        // are none.
        layEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
