/*
 * Lists Beijing abnormal trips that still need a missing station filled in, with pull-to-refresh
 * and load-more. Pull gestures reach onRefresh and onLoadMore, which ask AbnormalTripPresenter for
 * records at a running offset. The presenter answers through showAbnormalTrips or onError, and
 * both stop the refresh and load-more indicators. The adapter built in setupAdapter draws each row
 * from the record's status code. A row's button opens the record's supply url through
 * MetroNavigator.openH5WithLoginCheck.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;

import java.util.List;

import javax.inject.Inject;

import app.util.DateUtils;
import app.util.DensityUtil2;

public class BeiJingDanBianActivity extends BaseActivity implements AbnormalTripView,PullRefreshListener {

    /**
     * Filled by initInjector and read by setPresenter, so injection must happen first or
     * attachView is called on null.
     */
    @Inject
    AbnormalTripPresenter presenter;

    @BindView(R.id.recyclerViewMatching)
    RecyclerView recyclerViewMatching;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    /**
     * Null until setupAdapter runs from initData. The refresh, load-more and presenter callbacks
     * all dereference it.
     */
    private BaseQuickAdapter<RPAbnormalTripRecordResBean, BaseViewHolder> adapter;

    /**
     * Offset passed to loadRecords: 0 after a refresh, then 10, 20 and so on as each load-more
     * adds 10.
     */
    private int offset = 0;


    @Override
    public int getContentLayout() {
        return R.layout.fragment_beijing_danbian_bill_list;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        // Enables both gestures. This activity is the listener, so a pull down reaches onRefresh
        // and a pull up reaches onLoadMore.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public void initData() {
        setupAdapter();
    }

    @Override
    public void setActionBar() {
        setActivityTitle("待补票行程");
    }

    @Override
    public BasePresenter setPresenter() {
        // Registers this activity as the presenter's view before the base class receives the
        // presenter, so the presenter's results have a view to go to.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showAbnormalTrips(List<RPAbnormalTripRecordResBean> data) {
        // Replaces the adapter's list with data. Both indicators are finished because this one
        // callback answers both refresh and load-more requests.
        adapter.setNewData(data);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        // Shows the message and stops both indicators, so a failed request does not leave a
        // spinner running.
        showToast(msg);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh through the pull-to-refresh layout on every resume, including the first
        // one.
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void onRefresh() {
        // Rows are removed from the backing list and the adapter is notified. The screen stays
        // empty until the presenter answers.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Resetting to 0 means the next load-more asks for offset 10 again.
        offset = 0;
        presenter.loadRecords(0);
    }

    @Override
    public void onLoadMore() {
        // Moves forward one page of 10 before asking. Right after a refresh, the first load-more
        // requests offset 10.
        offset +=10;
        presenter.loadRecords(offset);
    }

    public void setupAdapter() {
        adapter = new BaseQuickAdapter<RPAbnormalTripRecordResBean,BaseViewHolder>(R.layout.item_beijing_danbian_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, RPAbnormalTripRecordResBean item) {
                // The button is restyled on every bind because rows are recycled. These lines
                // restore the default look that the in-progress branches change: text 补票, white
                // text, theme background, 22/4 dp padding and no icon.
                TextView tvBtn = helper.getView(R.id.tvBtn);
                tvBtn.setPadding(DensityUtil2.dp2px(mActivity,22),DensityUtil2.dp2px(mActivity,4),DensityUtil2.dp2px(mActivity,22),DensityUtil2.dp2px(mActivity,4));
                tvBtn.setText("补票");
                tvBtn.setTextColor(mContext.getResources().getColor(R.color.bg_white));
                tvBtn.setBackgroundResource(R.drawable.select_btn_theme_bg);
                // Arrow icon, sized to its minimum width and height. It is attached to the right
                // of the button only in the in-progress and system branches.
                Drawable drawable = getResources().getDrawable(R.drawable.ic_right);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                tvBtn.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);

                // Only tvBtn is registered for child clicks, so the listener below fires for the
                // button and not for the rest of the row. Both station texts start grey here, and
                // the branches may override them.
                helper.addOnClickListener(R.id.tvBtn)
                        .setTextColor(R.id.tvInStation,mContext.getResources().getColor(R.color.font_gray_3))
                        .setTextColor(R.id.tvOutStation,mContext.getResources().getColor(R.color.font_gray_3));
                // Status 11 shows the known start station with a prompt in place of the exit.
                // Status 12 mirrors this with the end station. A status that matches no branch
                // keeps only the defaults set above.
                if (StringUtils.equals(item.getStatus(),"11")){
                    //异常行程待补票，进
                    helper.setText(R.id.tvInStation,item.getStartStation())
                            .setText(R.id.tvOutStation,"需填补缺失站点")
                            .setTextColor(R.id.tvInStation,mContext.getResources().getColor(R.color.font_gray_3))
                            .setTextColor(R.id.tvOutStation,mContext.getResources().getColor(R.color.font_gray_8));

                    // Entry time formatted as yyyy-MM-dd HH:mm. The deadline line below formats
                    // getCutOffTimeMillis with year, month and day characters instead.
                    String entryTimeStr = DateUtils.formatMillis(Long.valueOf(item.getEntryMillis()),"yyyy-MM-dd HH:mm");

                    // When the check result code is 1, 2, 4, 8 or 16, the missing side shows an
                    // audit-failed label in red. Any other code keeps the grey prompt.
                    if (StringUtils.equals(item.getCheckResultCode(),"1")
                            || StringUtils.equals(item.getCheckResultCode(),"2")
                            || StringUtils.equals(item.getCheckResultCode(),"4")
                            || StringUtils.equals(item.getCheckResultCode(),"8")
                            || StringUtils.equals(item.getCheckResultCode(),"16")){
                        helper.setText(R.id.tvOutStation,"出站审核失败")
                                .setTextColor(R.id.tvOutStation,mContext.getResources().getColor(R.color.bg_red));
                    }

                    helper.setText(R.id.txt_time,entryTimeStr+" 进站")
                                        .setText(R.id.tvCurrentTime,"请于"+DateUtils.formatMillis(Long.valueOf(item.getCutOffTimeMillis()),"yyyy年MM月dd HH:mm")+"前完成补票");


                }else if (StringUtils.equals(item.getStatus(),"12")){
                    //异常行程待补票，出
                    helper.setText(R.id.tvOutStation,item.getEndStation())
                            .setText(R.id.tvInStation,"需填补缺失站点")
                            .setTextColor(R.id.tvInStation,mContext.getResources().getColor(R.color.font_gray_8))
                            .setTextColor(R.id.tvOutStation,mContext.getResources().getColor(R.color.font_gray_3));
                    String exitTimeStr = DateUtils.formatMillis(Long.valueOf(item.getExitMillis()),"yyyy-MM-dd HH:mm");

                    // Same five check result codes as the status 11 branch, but here the failure
                    // label goes on the entry side.
                    if (StringUtils.equals(item.getCheckResultCode(),"1")
                            || StringUtils.equals(item.getCheckResultCode(),"2")
                            || StringUtils.equals(item.getCheckResultCode(),"4")
                            || StringUtils.equals(item.getCheckResultCode(),"8")
                            || StringUtils.equals(item.getCheckResultCode(),"16")){
                        helper.setText(R.id.tvInStation,"出站审核失败")
                                .setTextColor(R.id.tvInStation,mContext.getResources().getColor(R.color.bg_red));
                    }
                    helper.setText(R.id.txt_time,exitTimeStr+" 出站")
                            .setText(R.id.tvCurrentTime,"请于"+DateUtils.formatMillis(Long.valueOf(item.getCutOffTimeMillis()),"yyyy年MM月dd HH:mm")+"前完成补票");


                }else if (StringUtils.equals(item.getStatus(),"21")){
                    //异常行程补票中，进
                    helper.setText(R.id.tvInStation,item.getStartStation())
                            .setText(R.id.tvOutStation,item.getEndStation()+"(补)")
                            .setTextColor(R.id.tvInStation,mContext.getResources().getColor(R.color.font_gray_3))
                            .setTextColor(R.id.tvOutStation,mContext.getResources().getColor(R.color.font_gray_3));

                    String entryTimeStr = DateUtils.formatMillis(Long.valueOf(item.getEntryMillis()),"yyyy-MM-dd HH:mm");

                    // While in progress, the button becomes a detail link: grey text, no
                    // background and the arrow on its right.
                    tvBtn.setText("补票中详情");
                    tvBtn.setTextColor(mContext.getResources().getColor(R.color.font_gray_8));
                    tvBtn.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                    tvBtn.setBackgroundResource(0);
                    // 6*24*60*60*1000 = 518,400,000 ms, which is six days and fits in int, so
                    // widening it to long loses nothing. The estimated review date is entry time
                    // plus six days, for example an entry on day N shows day N+6.
                    long l1 = 6*24*60*60*1000;//进站补票天数
                    long l =(Long.valueOf(item.getEntryMillis()))+l1;
                    helper.setText(R.id.txt_time,entryTimeStr+" 进站")
                            .setText(R.id.tvCurrentTime,"预计"+ DateUtils.formatMillis(l,"yyyy年MM月dd日")+"前完成补票审核");
                    // Right padding drops to 0 while the left stays 22 dp. The next bind of this
                    // row resets it to 22 dp.
                    tvBtn.setPadding(DensityUtil2.dp2px(mActivity,22),DensityUtil2.dp2px(mActivity,4),0,DensityUtil2.dp2px(mActivity,4));


                }else if (StringUtils.equals(item.getStatus(),"22")){
                    //异常行程补票中，出
                    helper.setText(R.id.tvOutStation,item.getEndStation())
                            .setText(R.id.tvInStation,item.getStartStation()+"(补)")
                            .setTextColor(R.id.tvInStation,mContext.getResources().getColor(R.color.font_gray_3))
                            .setTextColor(R.id.tvOutStation,mContext.getResources().getColor(R.color.font_gray_3));

                    // Status 22 mirrors status 21. The end station is known, the start station
                    // gets a (补) suffix, and the six-day estimate counts from exit time.
                    String exitTimeStr = DateUtils.formatMillis(Long.valueOf(item.getExitMillis()),"yyyy-MM-dd HH:mm");
                    tvBtn.setText("补票中详情");
                    tvBtn.setTextColor(mContext.getResources().getColor(R.color.font_gray_8));
                    tvBtn.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                    tvBtn.setBackgroundResource(0);

                    long l1 = 6*24*60*60*1000;//出站补票天数
                    long l =(Long.valueOf(item.getExitMillis()))+l1;
                    helper.setText(R.id.txt_time,exitTimeStr+" 出站")
                            .setText(R.id.tvCurrentTime,"预计"+ DateUtils.formatMillis(l,"yyyy年MM月dd日")+"前完成补票审核");
                    tvBtn.setPadding(DensityUtil2.dp2px(mActivity,22),DensityUtil2.dp2px(mActivity,4),0,DensityUtil2.dp2px(mActivity,4));


                }else if (StringUtils.equals(item.getStatus(),"41") || StringUtils.equals(item.getStatus(),"91")){
                    //系统自动补票，进
                    helper.setText(R.id.tvInStation,item.getStartStation())
                            .setText(R.id.tvOutStation,"系统自动补票")
                            .setTextColor(R.id.tvInStation,mContext.getResources().getColor(R.color.font_gray_3))
                            .setTextColor(R.id.tvOutStation,mContext.getResources().getColor(R.color.bg_red));

                    // Statuses 41 and 91 share one layout: the start station, a red system-supply
                    // label, the detail-link button and the six-day estimate from entry time.
                    // Statuses 42 and 92 below mirror this from exit time.
                    String entryTimeStr = DateUtils.formatMillis(Long.valueOf(item.getEntryMillis()),"yyyy-MM-dd HH:mm");

                    tvBtn.setText("补票中详情");
                    tvBtn.setTextColor(mContext.getResources().getColor(R.color.font_gray_8));
                    tvBtn.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                    tvBtn.setBackgroundResource(0);
                    long l1 = 6*24*60*60*1000;//进站补票天数
                    long l =(Long.valueOf(item.getEntryMillis()))+l1;
                    helper.setText(R.id.txt_time,entryTimeStr+" 进站")
                            .setText(R.id.tvCurrentTime,"预计"+ DateUtils.formatMillis(l,"yyyy年MM月dd日")+"前完成补票审核");
                    tvBtn.setPadding(DensityUtil2.dp2px(mActivity,22),DensityUtil2.dp2px(mActivity,4),0,DensityUtil2.dp2px(mActivity,4));


                }else if (StringUtils.equals(item.getStatus(),"42") || StringUtils.equals(item.getStatus(),"92")){
                    //系统自动补票，出
                    helper.setText(R.id.tvOutStation,item.getEndStation())
                            .setText(R.id.tvInStation,"系统自动补票")
                            .setTextColor(R.id.tvInStation,mContext.getResources().getColor(R.color.bg_red))
                            .setTextColor(R.id.tvOutStation,mContext.getResources().getColor(R.color.font_gray_3));

                    String exitTimeStr = DateUtils.formatMillis(Long.valueOf(item.getExitMillis()),"yyyy-MM-dd HH:mm");

                    tvBtn.setText("补票中详情");
                    tvBtn.setTextColor(mContext.getResources().getColor(R.color.font_gray_8));
                    tvBtn.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                    tvBtn.setBackgroundResource(0);

                    long l1 = 6*24*60*60*1000;//出站补票天数
                    long l =(Long.valueOf(item.getExitMillis()))+l1;
                    helper.setText(R.id.txt_time,exitTimeStr+" 出站")
                            .setText(R.id.tvCurrentTime,"预计"+ DateUtils.formatMillis(l,"yyyy年MM月dd日")+"前完成补票审核");
                    tvBtn.setPadding(DensityUtil2.dp2px(mActivity,22),DensityUtil2.dp2px(mActivity,4),0,DensityUtil2.dp2px(mActivity,4));


                }
            }
        };


        // The record is looked up by adapter position when the click happens. Its supply url is
        // then opened through MetroNavigator with an empty title.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                RPAbnormalTripRecordResBean bean = (RPAbnormalTripRecordResBean) adapter.getItem(position);

                MetroNavigator.openH5WithLoginCheck(mActivity,"", bean.getSupplyUrl());
            }
        });
        // Vertical list that is not reversed.
        recyclerViewMatching.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerViewMatching.setAdapter(adapter);
    }
}
