/*
 * Shows one row per line with its running state. The presenter answers loadLineStates with the
 * lines and the notices separately. showLineStates pairs them into LineState rows in the lines'
 * order, and the adapter colours each row by whether it has a notice. A click sends the row's
 * notice when there is one and the bare line number otherwise, the two extras
 * RunningDetailsActivity accepts.
 */
package com.app.shanghai.metro.ui.runtimelist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The running state of every line: a line with a notice in force shows the notice, the others run
 * normally. A line opens its running details (with its notice when it has one).
 */
public class LineListRunActivity extends BaseActivity implements LineListRunView {

    LineListRunPresenter presenter;

    private RecyclerView recyclerView;
    private View layEmpty;
    private BaseQuickAdapter<LineState, BaseViewHolder> adapter;

    /**
     * A line with the first notice in force on it, if any.
     */
    static class LineState {
        final Line line;
        /**
         * Null when no notice matched the line; convert and the click handler both branch on it.
         */
        final Notice notice;

        LineState(Line line, Notice notice) {
            this.line = line;
            this.notice = notice;
        }
    }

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
        setActivityTitle(getString(R.string.run_situation));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        layEmpty = findViewById(R.id.layEmpty);
        adapter = new BaseQuickAdapter<LineState, BaseViewHolder>(R.layout.item_line_state, new ArrayList<LineState>()) {
            @Override
            protected void convert(BaseViewHolder helper, LineState item) {
                // Image and name both come from the line number through ResourceUtils.
                helper.setImageResource(R.id.imgLine, ResourceUtils.getLineImage(item.line.lineNo));
                helper.setText(R.id.tvLineName, ResourceUtils.getLineName(item.line.lineNo));
                // A line with a notice shows the notice's remark in the theme colour; any other
                // line shows run_normal in gray.
                if (item.notice != null) {
                    helper.setText(R.id.tvLineState, item.notice.remark);
                    helper.setTextColor(R.id.tvLineState, getResources().getColor(R.color.bg_theme));
                } else {
                    helper.setText(R.id.tvLineState, getString(R.string.run_normal));
                    helper.setTextColor(R.id.tvLineState, getResources().getColor(R.color.font_gray_33));
                }
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            LineState state = adapter.getData().get(position);
            // Either way the details screen gets a line number: from the notice's lineId, or from
            // lineNo sent as a String.
            if (state.notice != null) {
                MetroNavigator.openRunningDetails(LineListRunActivity.this, state.notice);
            } else {
                MetroNavigator.openRunningDetailsById(LineListRunActivity.this, state.line.lineNo);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDivider(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadLineStates();
    }

    /**
     * Line numbers are compared without their leading zeros ("02" and "2" are one line).
     */
    @Override
    public void showLineStates(ArrayList<Line> lines, ArrayList<Notice> notices) {
        ArrayList<LineState> states = new ArrayList<>();
        // A null lines list gives no rows and shows the empty layout, whatever notices came.
        if (lines != null) {
            for (Line line : lines) {
                Notice lineNotice = null;
                if (notices != null) {
                    // Each line scans every notice, so the work is lines times notices: 20 lines
                    // and 5 notices make 100 checks.
                    for (Notice notice : notices) {
                        if (lineNotice == null && line.lineNo != null && notice.lineId != null
                                && StringUtils.equals(ResourceUtils.getLineInt(line.lineNo), ResourceUtils.getLineInt(notice.lineId))) {
                            lineNotice = notice;
                        }
                    }
                }
                // Every line gets a row, with or without a notice; a notice whose line is not in
                // the list is not shown.
                states.add(new LineState(line, lineNotice));
            }
        }
        adapter.setNewData(states);
        // Empty only when no lines came back; notices alone do not make rows.
        layEmpty.setVisibility(states.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
        // Rows from an earlier answer stay after an error; the empty layout shows only if there
        // were none.
        layEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
