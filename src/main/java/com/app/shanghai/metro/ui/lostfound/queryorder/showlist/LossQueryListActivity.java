/*
 * Shows the loss reports that match a name and phone passed in by the query form, and opens a
 * detail screen for a tapped report. initView reads the extras and sets up the list adapter.
 * initData asks the presenter for reports. showLossList either shows an empty state or stores the
 * list and hands it to the adapter. Item taps read from that stored list, so it must stay the same
 * list the adapter shows.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.applyInfo;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LossQueryListActivity extends BaseActivity implements LossQueryListView{
    LossQueryListPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    @BindView(R.id.llTop)
    LinearLayout llTop;

    @BindView(R.id.tvLossListShow)
    TextView tvLossListShow;

    @BindView(R.id.iv_lost_not_found)
    ImageView iv_lost_not_found;

    private BaseQuickAdapter adapter;
    private ArrayList<applyInfo> lossInfoList;
    /**
     * Set only in showLossList, to the same list the adapter displays, so a tapped position
     * indexes the matching report.
     */
    List<applyInfo> lossList;

    private String name;

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.query_loss_result));
    }

    private String phone;


    @Override
    public int getContentLayout() {
        return R.layout.activity_loss_query_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // These keys match the ones LossQueryActivity puts; a missing extra leaves its field null.
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");

        // Pull-to-refresh and load-more are both off, so the list is loaded once, from initData.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);

        adapter = new BaseQuickAdapter<applyInfo, BaseViewHolder>(R.layout.activity_loss_query_list_item, lossInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, applyInfo item) {
                helper.setText(R.id.tvLossNo, item.reportid);
                helper.setText(R.id.tvLossSubmitTime, item.createTime);

                // Status codes map to text resources. "00", "10" and "20" share one color, "30",
                // "40" and "50" share another, and any other code is shown as its raw text.
                if("00".equals(item.status)){
                    helper.setText(R.id.tvStatus, getString(R.string.to_be_matched));
                    helper.setTextColor(R.id.tvStatus,0xfffa3164);
                }else if("10".equals(item.status)){
                    helper.setText(R.id.tvStatus, getString(R.string.to_be_sorted));
                    helper.setTextColor(R.id.tvStatus,0xfffa3164);
                }else if("20".equals(item.status)){
                    helper.setText(R.id.tvStatus, getString(R.string.to_be_claimed));
                    helper.setTextColor(R.id.tvStatus,0xfffa3164);
                }else if("30".equals(item.status)){
                    helper.setText(R.id.tvStatus, getString(R.string.claim_closure));
                    helper.setTextColor(R.id.tvStatus,0xff565da4);
                }else if("40".equals(item.status)){
                    helper.setText(R.id.tvStatus, getString(R.string.timeout_closure));
                    helper.setTextColor(R.id.tvStatus,0xff565da4);
                }else if("50".equals(item.status)){
                    helper.setText(R.id.tvStatus, getString(R.string.manual_closing));
                    helper.setTextColor(R.id.tvStatus,0xff565da4);
                }else
                    helper.setText(R.id.tvStatus, item.status);

            }
        };

        // Tapping a row copies that report's fields into extras and opens the detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from lossList rather than the adapter argument; the entry at this position
                // is the same object because both hold one list.
                String reportid = lossList.get(position).reportid;
                String status = lossList.get(position).status;
                String createTime = lossList.get(position).createTime;
                String lostTime = lossList.get(position).lostTime;
                String name = lossList.get(position).name;
                String telephone = lossList.get(position).telephone;
                String email = lossList.get(position).email;
                String class1 = lossList.get(position).class1;
                String class2 = lossList.get(position).class2;
                String lossStationId = lossList.get(position).lossStationId;
                String lossLineId = lossList.get(position).lossLineId;
                String type = lossList.get(position).type;
                String goodsDetails = lossList.get(position).goodsDetails;
                String lost_begintime = lossList.get(position).lost_begintime;
                String lost_endtime = lossList.get(position).lost_endtime;

                // The extra keys form the contract with LossDetailActivity. lostTime travels under
                // "lossTime", while the begin and end times keep their field names.
                Intent intent = new Intent(LossQueryListActivity.this, LossDetailActivity.class);
                intent.putExtra("reportid",reportid);
                intent.putExtra("status",status);
                intent.putExtra("createTime",createTime);
                intent.putExtra("lossTime",lostTime);
                intent.putExtra("name",name);
                intent.putExtra("telephone",telephone);
                intent.putExtra("email",email);
                intent.putExtra("class1",class1);
                intent.putExtra("class2",class2);
                intent.putExtra("lossStationId",lossStationId);
                intent.putExtra("lossLineId",lossLineId);
                intent.putExtra("type",type);
                intent.putExtra("lost_begintime",lost_begintime);
                intent.putExtra("lost_endtime",lost_endtime);
                intent.putExtra("goodsDetails",goodsDetails);
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        // An empty request type is passed along with the name and phone taken from the extras.
        presenter.loadLossList("",name,phone);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void showLossList(List<applyInfo> lossList) {

        // The empty state covers a null list, an empty list, and a list whose first entry has no
        // reportid; later entries are not checked. For example, a single item with reportid ""
        // shows the empty state.
        if(null==lossList || 0==lossList.size() ){
            showEmptyState();
        }else if(null==lossList.get(0).reportid || "".equals(lossList.get(0).reportid)){
            showEmptyState();
        } else {
            this.lossList = lossList;
            // setNewData replaces the adapter's rows with this list.
            adapter.setNewData(lossList);
        }
    }

    private void showEmptyState(){
        // Hides the header and the list and shows the not-found image and text; nothing in this
        // class makes them visible again.
        llTop.setVisibility(View.GONE);
        mPullToRefresh.setVisibility(View.GONE);
        iv_lost_not_found.setVisibility(View.VISIBLE);
        tvLossListShow.setVisibility(View.VISIBLE);
    }
}
