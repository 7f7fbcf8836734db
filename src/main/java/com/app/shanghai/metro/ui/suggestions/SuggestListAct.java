package com.app.shanghai.metro.ui.suggestions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.SuggestionListRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of suggestions with pull-to-refresh and load-more.
 */
public class SuggestListAct extends BaseActivity implements SuggestListView {
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefresh) PullToRefreshLayout mPullToRefresh;

    SuggestListPresenter presenter;

    private List<SuggestionListModel> suggestionList = new ArrayList<>();
    private BaseQuickAdapter<SuggestionListModel, BaseViewHolder> suggestionAdapter;

    /**
     * pageNo is 1-based. totalPages stays 0 until the first non-empty response, so load-more
     * before then only stops the spinner.
     */
    private int pageNo = 1;
    private int totalPages = 0;

    /**
     * A new view is inflated on every call; its back button closes the screen.
     */
    private View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty_data, null);
        view.findViewById(R.id.tvBack).setOnClickListener(view1 -> onEmptyViewClick(view1));
        ImageView emptyImageView = (ImageView) view.findViewById(R.id.imgEmpty);
        TextView emptyTextView = (TextView) view.findViewById(R.id.tvEmpty);

        emptyTextView.setText(getString(R.string.suggest_empty));
        emptyImageView.setImageResource(R.drawable.ic_empty_suggest);
        return view;
    }

    private void onEmptyViewClick(View view) {
        finish();
    }

    /**
     * Page 1 replaces the list and later pages append to it. Example: with totalPage 3, pages 2
     * and 3 each arrive by one load-more.
     */
    @Override public void showSuggestionList(SuggestionListRes response) {
        List<SuggestionListModel> items = response.suggestionList;
        if (items != null && items.size() > 0) {
            totalPages = response.totalPage;
            if (pageNo > 1) {
                mPullToRefresh.finishLoadMore();
                suggestionList.addAll(response.suggestionList);
            } else {
                mPullToRefresh.finishRefresh();
                if (suggestionList != null) {
                    suggestionList.clear();
                }
                suggestionList.addAll(response.suggestionList);
            }
            //更新并刷新界面
            suggestionAdapter.setNewData(suggestionList);
        } else {
            // The request could have come from either gesture, so both spinner states are ended.
            mPullToRefresh.finishRefresh();
            mPullToRefresh.finishLoadMore();
            mPullToRefresh.showEmptyView(createEmptyView());
        }
    }

    @Override public void initData() {
        mPullToRefresh.autoRefresh();
    }

    @Override public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override public void initView() {
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setCanLoadMore(true);

        suggestionAdapter =
                new BaseQuickAdapter<SuggestionListModel, BaseViewHolder>(R.layout.item_suggest_type_view, suggestionList) {
                    @Override
                    protected void convert(BaseViewHolder helper, SuggestionListModel item) {
                        helper.setText(R.id.tvSuggestionType, item.suggestionSummary);
                        // The badge is hidden at 0, and any value over 99 is capped. Example: 150
                        // shows "99+" and 42 shows "42".
                        helper.setVisible(R.id.tvRedPoint, item.noViewNum == 0 ? false : true)
                                .setText(R.id.tvRedPoint,
                                        (item.noViewNum > 99 ) ? "99+" : (""+ item.noViewNum));
                        // The last row hides its divider. Its position is compared against
                        // suggestionList, the list the adapter holds.
                        if (helper.getAdapterPosition() == suggestionList.size() - 1) {
                            helper.setVisible(R.id.bottomLine, false);
                        } else {
                            helper.setVisible(R.id.bottomLine, true);
                        }
                    }
                };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(suggestionAdapter);

        suggestionAdapter.setOnItemClickListener(
                (adapter, view, position) -> onSuggestionClick(adapter, view, position));

        //刷新加载
        mPullToRefresh.setRefreshListener(new PullRefreshListener() {
            @Override public void onLoadMore() {
                // Example: with totalPages 3, pageNo goes 1 to 2 to 3, and after that load-more
                // only finishes the spinner.
                if (pageNo < totalPages) {
                    pageNo++;
                    presenter.loadSuggestions(pageNo);
                } else {
                    mPullToRefresh.finishLoadMore();
                }
            }

            @Override public void onRefresh() {
                // Resetting to page 1 makes showSuggestionList clear the list before adding.
                pageNo = 1;
                presenter.loadSuggestions(pageNo);
            }
        });
    }

    private void onSuggestionClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes suggestionList, the list passed to the adapter.
        MetroNavigator.openSuggestionDetail(this, suggestionList.get(position));
    }

    /**
     * Ends both spinner states before the toast and the empty view.
     */
    @Override public void onError(String message) {
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        showToast(message);
        mPullToRefresh.showEmptyView(createEmptyView());
    }

    /**
     * After login this reloads the current pageNo; when pageNo is above 1 the result is appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onLoginSuccess(AppEvents.LoginEvent event) {
        if (event.success) {
            presenter.loadSuggestions(pageNo);
        }
    }

    /**
     * Runs on every resume, including the first. It requests the current pageNo, not page 1.
     */
    @Override protected void onResume() {
        super.onResume();
        presenter.loadSuggestions(pageNo);
    }

    @Override public void setActionBar() {
        setActivityTitle(getString(R.string.suggestion_list_title));
    }

    @Override public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override public int getContentLayout() {
        return R.layout.activity_base_recyclerview;
    }

}
