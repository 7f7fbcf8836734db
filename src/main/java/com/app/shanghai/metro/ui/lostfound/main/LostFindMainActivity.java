/*
 * Lost-and-found home screen: a paged list of record categories with counts below a header, plus
 * entry points for filing a loss report, querying past reports and calling a hotline.
 * Pull-to-refresh and load-more drive page, which onRefresh resets to 1 and onLoadMore increments
 * before calling LostFindMainPresenter.loadRecords. The presenter answers through showCommonItems,
 * stopRefreshing or onError, and each of these ends both refresh indicators. The apply and query
 * entries need a logged-in user and otherwise open the login flow.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.LostFindMainItem;
import com.app.shanghai.metro.output.commonKeyValue;
import com.app.shanghai.metro.ui.lostfound.loss.LossActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LostFindMainActivity extends BaseActivity implements LostFindMainView, PullRefreshListener {


    /**
     * Set by LostFindMainActivity_MembersInjector when initInjector runs; it is package-private so
     * that injector can assign it.
     */
    LostFindMainPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    private BaseQuickAdapter<LostFindMainItem, BaseViewHolder> adapter;

    /**
     * 1-based number of the page last requested; showCommonItems uses it to choose between
     * replacing the list and appending to it.
     */
    private int page = 1;
    /**
     * Number of records requested per page, sent to the presenter as a string.
     */
    private int pageSize = 10;


    @Override
    public int getContentLayout() {
        return R.layout.activity_lost_find_main;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);

    }

    @Override
    public void initView() {
        // Each row shows an item's name and count; the data starts empty and is filled by
        // showCommonItems.
        adapter = new BaseQuickAdapter<LostFindMainItem, BaseViewHolder>(
                R.layout.activity_lost_find_main_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LostFindMainItem item) {
                helper.setText(R.id.lost_find_main_list_item_name, item.name)
                        .setText(R.id.lost_find_main_list_item_count, item.count);

            }


        };
        View headerView = View.inflate(this, R.layout.activity_lost_find_head, null);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

       mPullToRefresh.autoRefresh();
        mPullToRefresh.setRefreshListener(this);
        // Enables the load-more gesture that leads to onLoadMore.
        mPullToRefresh.setCanLoadMore(true);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setOnItemClickListener((adapter, view, position) -> {

            LostFindMainItem item = (LostFindMainItem) adapter.getData().get(position);

        });

    }


    private void openRulePage(View v) {

        MetroNavigator.openH5WithLoginCheck(this, "", "https://help.example/lostfound/rule/index.html");
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.lostAndFind));
        setActivityRight(getString(R.string.use_help), view -> {
            openRulePage(view);

        });


    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this activity as the presenter's view before handing the presenter to the base
        // class; presenter must already have been injected by initInjector, otherwise this throws
        // NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {

    }


    /**
     * Dispatches taps from the three entry views by id; any other id does nothing.
     */
    public void LostMainOnClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_applyFor:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    // The user must accept the usage notice first; only the agree button opens
                    // LossActivity.
                    MessageDialog dialog = new MessageDialog(
                            this,
                            getResources().getString(R.string.userInstructions),
                            "",
                            true,
                            new MessageDialog.OnSelectListener() {
                                @Override
                                public void OnSureClick() {
                                    startActivity(new Intent(LostFindMainActivity.this, LossActivity.class));

                                }
                            });
                    dialog.showDialog();
                    dialog.setMsgLeft();
                    dialog.setCancelValue(getResources().getString(R.string.refuse));
                    dialog.setSureValue(getResources().getString(R.string.agree));
                    dialog.setSureColorThirdOpen();
                    dialog.setMsgValueNoHtml(getResources().getString(R.string.userNotice));

                } else {

                    MetroNavigator.openLoginOrPhonePermission(this);
                }

                break;
            case R.id.linearLayout_query:
                if (AppUserInfoUitl.getInstance().isLogin()) {
                    startActivity(new Intent(this, LossQueryActivity.class));
                } else {
                    MetroNavigator.openLoginOrPhonePermission(this);
                }

                break;
            case R.id.tvLostFindMainTel:
                MessageDialog snackDialog = new MessageDialog(this, getString(R.string.notice), "", true, new MessageDialog.OnSelectListener() {
                    @Override
                    public void OnSureClick() {
                        Intent intent = new Intent();
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call itself.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:021-00000000"));
                        startActivity(intent);
                    }
                });
                snackDialog.showDialog();
                snackDialog.setCancelValue(getResources().getString(R.string.cancel));
                snackDialog.setSureValue(getResources().getString(R.string.call));

                snackDialog.setMsgValueNoHtml(getResources().getString(R.string.whether_call) + "021-00000000");

                break;


        }
    }

    @Override
    public void showCommonItems(List<commonKeyValue> items) {
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        // A null list only stops the indicators and leaves the adapter as it was.
        if (items != null) {
            List<LostFindMainItem> list = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                LostFindMainItem item = new LostFindMainItem();
                // i + 1 is computed before the string concatenation, so ids are "1", "2", and so
                // on, and they restart at "1" on every page.
                item.id = i + 1 + "";
                item.name = items.get(i).name;
                item.count = items.get(i).value;

                list.add(item);

            }

            // The first page replaces the adapter data; later pages are appended to it.
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void stopRefreshing() {
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onRefresh() {
        // Resets paging so that the response replaces the whole list.
        page = 1;
        presenter.loadRecords(page + "", pageSize + "", true);
    }

    @Override
    public void onLoadMore() {
       // page is advanced before the request, so after the first load page 2 is requested.
       ++page;
        presenter.loadRecords(page + "", pageSize + "", false);
    }
}
