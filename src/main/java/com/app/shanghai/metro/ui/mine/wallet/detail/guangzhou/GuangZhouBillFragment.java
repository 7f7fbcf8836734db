/*
 * Shows a paged bill list keyed by page number rather than a cursor. A refresh asks
 * GuangZhouBillPresenter for page 1, and load-more asks for the next page. showBills replaces or
 * appends rows depending on pageNo, then closes both indicators; onError shows a toast and closes
 * them too. The back button finishes the host activity, and initView makes the notice bar visible.
 * The presenter field must be injected before createPresenter attaches this fragment.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.ViewInjector;
import app.util.DateUtils;
import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.GuangZhouBillBean;
import com.app.shanghai.metro.utils.StringUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class GuangZhouBillFragment extends BaseFragment implements GuangZhouBillView, PullRefreshListener {

    @BindView(R.id.imageLogo)
    ImageView mImageLogo;
    @BindView(R.id.tvHeadName)
    TextView mTvHeadName;
    @BindView(R.id.llTop)
    LinearLayout mLlTop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.scrollNoticeView)
    ScrollTextView scrollNoticeView;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    /**
     * Only touched by the null-checked turning calls in onPause and onResume.
     */
    private ConvenientBanner banner;
    private BaseQuickAdapter<GuangZhouBillBean, BaseViewHolder> adapter;

    /**
     * Page currently requested. showBills reads it to choose between replacing and appending, so
     * it must be set before each loadBills call.
     */
    private int pageNo = 1;

    GuangZhouBillPresenter presenter;

    /**
     * The type argument is stored under the key "position".
     */
    public static GuangZhouBillFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("position", type);
        GuangZhouBillFragment fragment = new GuangZhouBillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An empty time gives an empty string. Otherwise the text must match yyyy-MM-dd HH:mm:ss and
     * is reprinted with the given pattern.
     */
    public String formatTime(String currentTime, String pattern) {
        if (StringUtils.isEmpty(currentTime)) return "";

        Date date = DateUtils.parseTime(currentTime, "yyyy-MM-dd HH:mm:ss");
        return DateUtils.formatTime(date.getTime(), pattern);
    }

    public void initAdapter() {

        adapter = new BaseQuickAdapter<GuangZhouBillBean, BaseViewHolder>(R.layout.item_wallet_record_content) {
            @Override
            protected void convert(BaseViewHolder helper, GuangZhouBillBean item) {
                try {
                    // Missing station names fall back to the placeholder (--), so the title keeps
                    // its begin-end shape.
                    String beginStr = "(--)";
                    if (!StringUtils.isEmpty(item.begin_station)) {
                        beginStr = item.begin_station;
                    }

                    String endStr = "(--)";
                    if (!StringUtils.isEmpty(item.end_station)) {
                        endStr = item.end_station;
                    }

                    // An empty end time makes formatTime return an empty string, leaving only the
                    // suffix after the stations.
                    String endTimeStr = "";
                    if (!StringUtils.isEmpty(item.end_time)) endTimeStr = item.end_time;

                    // The title joins both stations, the exit time in MM-dd HH:mm and a fixed
                    // suffix. tal_fee is shown unscaled after a yuan sign and colored red. Any
                    // exception while filling the row is dropped, leaving later fields unset.
                    helper.setText(R.id.tvOrderTitle, beginStr + "-" + endStr + " " + formatTime(endTimeStr, "MM-dd HH:mm") + "出站")
                            .setText(R.id.tvBusiDay,
                                    formatTime(StringUtils.isEmpty(item.paytime) ? "" : item.paytime, "yyyy-MM-dd HH:mm"))
                            .setText(R.id.tvOrderStatus, item.paydetail)
                            .setText(R.id.tvPayAmount, ("¥" + item.tal_fee))
                            .setTextColor(R.id.tvPayAmount, getResources().getColor(R.color.bg_red));
                } catch (Exception e) {
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(activity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            }
        });
    }

    @Override
    public void showBills(List<GuangZhouBillBean> bill) {
        // Page 1 replaces the rows. Later pages are appended.
        if (pageNo == 1) {
            adapter.setNewData(bill);
        } else {
            adapter.addData(bill);
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Advancing before the request means showBills sees a page above 1 and appends.
        pageNo++;
        presenter.loadBills(pageNo);
    }

    /**
     * Bound to the tvBack view; closes the activity that hosts this fragment.
     */
    @OnClick({R.id.tvBack})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                activity.finish();
                break;
        }
    }

    @Override
    public void onError(String error) {
        // Closing both indicators here keeps a failed refresh or load-more from staying open.
        showToast(error);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning restarts with a 3000 ms interval each time the fragment resumes.
        if (banner != null) {
            banner.startTurning(3000);
        }
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 before reloading. The rows are replaced when page 1 arrives.
        pageNo = 1;
        presenter.loadBills(pageNo);
    }

    @Override
    public void initData() {
        initAdapter();
        // initAdapter has to run first because showBills dereferences adapter.
        mPullToRefresh.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void initData(Bundle arguments) {

    }

    @Override
    public void injectDependencies() {
        ViewInjector viewInjector = getComponent(ViewInjector.class);
        viewInjector.inject(this);
    }

    @Override
    public void initView(View view) {
        // The notice bar is shown here. The shared layout is also used by DaLianBillFragment,
        // which does not touch this view.
        scrollNoticeView.setVisibility(View.VISIBLE);
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // Requires presenter to be set already; this fragment becomes the presenter's view before
        // it is returned.
        presenter.attachView(this);
        return presenter;
    }
}
