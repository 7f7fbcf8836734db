/*
 * Shows whether one line runs normally and lists its notices. initData works out the line number
 * from the extra, names the line and asks the presenter for that line's notices. The presenter
 * answers through showNotices, which sets the state text and fills or hides the list. The adapter
 * starts with an empty list in initView, so initView must run before an answer arrives.
 */
package com.app.shanghai.metro.ui.rundetails;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The running state of one line: the notices in force on it, or that it runs normally. Started
 * with a notice of the line (openRunningDetails) or the line number (openRunningDetailsById).
 */
public class RunningDetailsActivity extends BaseActivity implements RunningDetailsView {

    RunningDetailsPresenter presenter;

    private TextView tvLineName;
    private TextView tvLineState;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<Notice, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_running_details;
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
        setActivityTitle(getString(R.string.running_details));
    }

    @Override
    public void initView() {
        tvLineName = findViewById(R.id.tvLineName);
        tvLineState = findViewById(R.id.tvLineState);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_running_notice, new ArrayList<Notice>()) {
            @Override
            protected void convert(BaseViewHolder helper, Notice item) {
                // The line is the screen's own, so it is not repeated on each notice.
                helper.setVisible(R.id.tvNoticeLine, false);
                helper.setText(R.id.tvNoticeRemark, item.remark);
                helper.setText(R.id.tvNoticeTime, item.dealTime);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDivider(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        Serializable extra = MetroNavigator.getSerializableExtra2(this);
        String lineNo = null;
        // A Notice, as sent from the notice list or from a line that has one, gives its lineId; a
        // String, as sent for a line without a notice, is the line number itself.
        if (extra instanceof Notice) {
            lineNo = ((Notice) extra).lineId;
        } else if (extra instanceof String) {
            lineNo = (String) extra;
        }
        // Any other extra, or an empty number, shows no_data and sends no request; the line name
        // keeps what the layout gives it.
        if (TextUtils.isEmpty(lineNo)) {
            tvLineState.setText(getString(R.string.no_data));
            return;
        }
        tvLineName.setText(ResourceUtils.getLineName(lineNo));
        presenter.loadNotices(lineNo);
    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
        // A null list counts as empty. Example: no notices give run_normal and a hidden list; one
        // notice gives run_adjusted and a one-row list.
        boolean normal = notices == null || notices.isEmpty();
        tvLineState.setText(getString(normal ? R.string.run_normal : R.string.run_adjusted));
        // A fresh empty list is set when the line runs normally, so rows from an earlier answer do
        // not stay.
        adapter.setNewData(normal ? new ArrayList<Notice>() : notices);
        recyclerView.setVisibility(normal ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
        // Only the message is shown; the state text keeps what it had.
        showMsg(msg);
    }
}
