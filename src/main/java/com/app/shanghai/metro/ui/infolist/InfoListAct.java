/*
 * Shows info articles grouped by type tabs, with pull-to-refresh and paging. initData asks the
 * presenter for the types, and showInfoTypes selects the first one and wires the tab strip to
 * selectInfoType. Refresh, load-more and tab switches all call presenter.fetchInfos with
 * currentCode, pageNo and a page size of "5". The presenter answers through showInfoList or
 * onError. pageNo and totalPages are shared by the refresh listener and showInfoList, and together
 * they decide whether a response is appended or replaces the list.
 */
package com.app.shanghai.metro.ui.infolist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.Info;
import com.app.shanghai.metro.output.InfoType;
import com.app.shanghai.metro.output.InfoTypeListRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.SlidingTabStrip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class InfoListAct extends BaseActivity implements InfoListView {

    @BindView(R.id.tabs)
    SlidingTabStrip mTabLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    /**
     * Built over the infos list itself, so changes to infos are what the adapter shows.
     */
    private BaseQuickAdapter adapter;
    private ArrayList<Info> infos = new ArrayList<>();
    private ArrayList<InfoType> infoTypes;
    /**
     * Code of the selected info type; null until showInfoTypes or selectInfoType sets it.
     */
    private String currentCode;

    /**
     * Last requested page, starting at 1; showInfoList treats any value above 1 as a load-more and
     * appends.
     */
    int pageNo = 1;
    /**
     * Page count reported by the server; while it is 0, load-more only closes its spinner.
     */
    int totalPages = 0;

    /**
     * Filled by InfoListActMembersInjector and must be set before setPresenter attaches this view
     * to it.
     */
    InfoListPresenter presenter;

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_home_info_view, infos) {

            @Override
            protected void convert(BaseViewHolder helper, Info item) {
                ImageView imgInfo = helper.getView(R.id.imgInfo);
                app.util.ImageLoader2.loadRounded(mContext, imgInfo, item.imageUrl, 5);
                // titleContent fills tvTinyTitle and tinyTitle fills tvInfoType, and each view is
                // hidden when its text is empty.
                helper.setText(R.id.tvInfoTitle, item.infoTitle)
                        .setText(R.id.tvTinyTitle, StringUtils.isEmpty(item.titleContent) ? "" : item.titleContent)
                        .setText(R.id.tvInfoType, StringUtils.isEmpty(item.tinyTitle) ? "" : item.tinyTitle)
                        .setVisible(R.id.tvInfoType, !StringUtils.isEmpty(item.tinyTitle))
                        .setVisible(R.id.tvTinyTitle, !StringUtils.isEmpty(item.titleContent))
                ;
            }
        };
        adapter.openLoadAnimation(1);
        mPullToRefresh.setCanLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg_small)));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        mPullToRefresh.setRefreshListener(new PullRefreshListener() {
            @Override
            public void onLoadMore() {
                // With totalPages 3 and pageNo 2, page 3 is requested; once pageNo reaches 3, only
                // the spinner is closed.
                if (pageNo < totalPages) {
                    pageNo += 1;
                    presenter.fetchInfos(currentCode, "" + pageNo, "5");
                } else {
                    mPullToRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh() {
                // Back to page 1, so the response replaces the list instead of appending to it.
                pageNo = 1;
                presenter.fetchInfos(currentCode, "" + pageNo, "5");
            }

        });
    }

    /**
     * 按信息类型选择
     */
    private void selectInfoType(int index) {
        // Switching tabs restarts at page 1, so showInfoList replaces the list with the new type.
        infos.clear();
        // The index comes from the tab strip and selects the type whose code later requests use.
        currentCode = infoTypes.get(index).codeValue;
        pageNo = 1;
        presenter.fetchInfos(currentCode, "" + pageNo, "5");
    }

    /**
     * position indexes infos; a non-empty infoUrl opens a web page behind a login check, otherwise
     * non-empty tinyContent is shown as HTML, and with neither nothing happens.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (infos != null && infos.size() > 0) {
            if (!TextUtils.isEmpty(infos.get(position).infoUrl)) {
                MetroNavigator.openH5WithLoginCheck(this, infos.get(position).infoTitle, infos.get(position).infoUrl);
            } else if (!TextUtils.isEmpty(infos.get(position).tinyContent)) {
                MetroNavigator.openHtml(this, new HtmlBean(infos.get(position).infoTitle, infos.get(position).tinyContent));
            }
        }
    }

    @Override
    public void initData() {
        presenter.fetchInfoTypes();
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.info_list_title));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_info_list;
    }

    /**
     * Attaches this view so that presenter callbacks reach it.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onError(String msg) {
        // Both indicators are closed because the failed request may have come from either a
        // refresh or a load-more.
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void showInfoList(ArrayList<Info> infoList, String totalPage) {
        // An empty value keeps the previous total; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(totalPage))
            totalPages = Integer.valueOf(totalPage);
        // Example: a load-more that set pageNo to 2 appends its five items after the first page,
        // while page 1 clears the list first.
        if (pageNo > 1) {
            mPullToRefresh.finishLoadMore();
            infos.addAll(infoList);
        } else {
            mPullToRefresh.finishRefresh();
            if (infos != null) {
                infos.clear();
            }
            infos.addAll(infoList);
        }
        // Skipped while RecyclerView is computing layout, since adapter updates during layout are
        // rejected.
        if (!mRecyclerView.isComputingLayout())
            adapter.setNewData(infos);

    }

    @Override
    public void showInfoTypes(InfoTypeListRes res) {
        if (res.infoTypeList != null && res.infoTypeList.size() > 0) {
            // currentCode is set before autoRefresh, so any refresh that autoRefresh starts asks
            // for this type.
            currentCode = res.infoTypeList.get(0).codeValue;
            mPullToRefresh.autoRefresh();
            infoTypes = res.infoTypeList;
            mTabLayout.setViewPager(0, res.infoTypeList, this::selectInfoType);
        } else {
            // With no types, infos are fetched using whatever currentCode and pageNo already hold,
            // which is null and 1 on the first load.
            presenter.fetchInfos(currentCode, "" + pageNo, "5");
        }
    }

}
