/*
 * Lists the network's running notices. initView builds the list and its click handler, initData
 * asks the presenter once, and showNotices fills the list and shows the empty layout when nothing
 * came back. onError shows that layout only if no earlier answer filled the list.
 */
package com.app.shanghai.metro.ui.running;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The running notices in force on the network, each with its line; a notice opens the running
 * details of its line. With none, the network runs normally.
 */
public class RunInfoActivity extends BaseActivity implements RunInfoView {

    RunInfoPresenter presenter;

    private RecyclerView recyclerView;
    private View layEmpty;
    private BaseQuickAdapter<Notice, BaseViewHolder> adapter;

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
        setActivityTitle(getString(R.string.run_info_title));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        layEmpty = findViewById(R.id.layEmpty);
        adapter = new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_running_notice, new ArrayList<Notice>()) {
            @Override
            protected void convert(BaseViewHolder helper, Notice item) {
                // A notice without lineId shows an empty line name instead of asking ResourceUtils
                // for one.
                helper.setText(R.id.tvNoticeLine, TextUtils.isEmpty(item.lineId) ? "" : ResourceUtils.getLineName(item.lineId));
                helper.setText(R.id.tvNoticeRemark, item.remark);
                helper.setText(R.id.tvNoticeTime, item.dealTime);
            }
        };
        // The tapped Notice itself is sent; RunningDetailsActivity reads its lineId to find the
        // line.
        adapter.setOnItemClickListener((a, view, position) ->
                MetroNavigator.openRunningDetails(RunInfoActivity.this, adapter.getData().get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDivider(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadNotices();
    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
        // A null answer becomes an empty list, so the empty check below and the click lookup have
        // a list to read.
        adapter.setNewData(notices != null ? notices : new ArrayList<Notice>());
        layEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
        // Notices from an earlier answer stay on screen after an error; the empty layout shows
        // only if there were none.
        layEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
