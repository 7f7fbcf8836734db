/*
 * Shows two lists of QR metro trips in one pull-to-refresh layout: in-progress (matching) records
 * and finished (matched) records. onRefresh clears both lists and asks the presenter for offset 0.
 * The presenter replies with showMatchingRecords, which replaces the matching list, and
 * showMatchedRecords, which appends a page of matched records. onLoadMore passes the number of
 * matched rows already shown as the next offset. Tapping a row opens its detail screen, setLoading
 * toggles a clickable notice bar, and invoice URLs come back from the presenter through
 * showInvoiceUrl to open in a login-checked web page.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.DateUtils;
import app.di.ViewInjector;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;

import java.util.List;

public class BeiJingBillFragment extends BaseFragment implements BeiJingBillView, PullRefreshListener {
    /**
     * Set by injectDependencies and must be present before createPresenter attaches this view.
     */
    BeiJingWalletPresenter presenter;

    @BindView(R.id.imageLogo)
    ImageView mImageLogo;
    @BindView(R.id.tvHeadName)
    TextView mTvHeadName;
    @BindView(R.id.llTop)
    LinearLayout mLlTop;
    @BindView(R.id.recyclerViewMatching)
    RecyclerView recyclerViewMatching;
    @BindView(R.id.recyclerViewMatched)
    RecyclerView recyclerViewMatched;
    @BindView(R.id.scrollNoticeView)
    ScrollTextView scrollNoticeView;
    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;

    private BaseQuickAdapter<RPGetMatchingRecordResBean, BaseViewHolder> matchingAdapter;
    private BaseQuickAdapter<RPGetMatchedRecordResBean, BaseViewHolder> matchedAdapter;


    private int currentPage = 0;


    /**
     * The position is stored in the arguments bundle under the key "position".
     */
    public static BeiJingBillFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        BeiJingBillFragment fragment = new BeiJingBillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only forwards to the presenter; the resulting URL arrives later through showInvoiceUrl.
     */
    public void loadInvoiceUrl(String bikeSign) {
        presenter.loadInvoiceUrl(bikeSign);
    }

    public void initRecyclerViews() {
        matchingAdapter = new BaseQuickAdapter<RPGetMatchingRecordResBean, BaseViewHolder>(R.layout.item_beijing_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, RPGetMatchingRecordResBean item) {
                // For ticket type "11", the travel status picks which station and time to show.
                // "01" uses the end station and exit time, and "00", "02" and any other status use
                // the start station and entry time, each with its own label. Ticket type "26"
                // always uses the start station and entry time. Any other ticket type leaves the
                // station and label blank, so the time line shows just a space and the status
                // still reads in-progress.
                try {
                    String startStation = "";
                    String date = "";
                    String travelStatus = "";
                    if (StringUtils.equals(item.getTicketType(), "11")) {
                        if (StringUtils.equals(item.getTravelStatus(), "00")) {
                            travelStatus = "进站";
                            startStation = item.getStartStation();
                            // Long.valueOf throws on a null or non-numeric millis string; the
                            // catch below then swallows it and no text is set for this row.
                            date = DateUtils.formatMillis(Long.valueOf(item.getEntryMillis()), "MM月dd日 HH:mm");
                        } else if (StringUtils.equals(item.getTravelStatus(), "01")) {
                            travelStatus = "出站";
                            startStation = item.getEndStation();
                            date = DateUtils.formatMillis(Long.valueOf(item.getExitMillis()), "MM月dd日 HH:mm");
                        } else if (StringUtils.equals(item.getTravelStatus(), "02")) {
                            travelStatus = "核准升舱";
                            startStation = item.getStartStation();
                            date = DateUtils.formatMillis(Long.valueOf(item.getEntryMillis()), "MM月dd日 HH:mm");
                        } else {
                            travelStatus = "进站";
                            startStation = item.getStartStation();
                            date = DateUtils.formatMillis(Long.valueOf(item.getEntryMillis()), "MM月dd日 HH:mm");
                        }
                    } else if (StringUtils.equals(item.getTicketType(), "26")) {
                        travelStatus = "商务车厢进站";
                        startStation = item.getStartStation();
                        date = DateUtils.formatMillis(Long.valueOf(item.getEntryMillis()), "MM月dd日 HH:mm");
                    }

                    // Every matching row shows the in-progress status, whatever its travel status.
                    helper.setText(R.id.txt_station_start, startStation).setText(R.id.txt_time, date + " " + travelStatus)
                            .setText(R.id.tvStatts, "进行中");
                } catch (Exception e) {
                }
            }
        };
        recyclerViewMatching.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerViewMatching.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg_small)));
        recyclerViewMatching.setAdapter(matchingAdapter);
        matchingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is handed unchanged to the detail screen.
                RPGetMatchingRecordResBean item = (RPGetMatchingRecordResBean) adapter.getItem(position);
                MetroNavigator.openMatchingRecordDetail(mContext, item);
            }
        });


        matchedAdapter = new BaseQuickAdapter<RPGetMatchedRecordResBean, BaseViewHolder>(R.layout.item_beijing_bill_view) {
            @Override
            protected void convert(BaseViewHolder helper, RPGetMatchedRecordResBean item) {
                // A missing entry or exit time shows "--". The exit time has no date, so a trip
                // reads like "03月05日 08:10/08:42".
                String entryMillis = "--";
                if (!StringUtils.isEmpty(item.getEntryMillis())) {
                    entryMillis = DateUtils.formatMillis(Long.valueOf(item.getEntryMillis()), "MM月dd日 HH:mm");
                }
                String exitMillis = "--";
                if (!StringUtils.isEmpty(item.getExitMillis())) {
                    exitMillis = DateUtils.formatMillis(Long.valueOf(item.getExitMillis()), "HH:mm");
                }


                helper.setVisible(R.id.tvArrow, true);
                helper.setVisible(R.id.txt_station_end, true);
                // A missing station name falls back to "--" on either side.
                helper.setText(R.id.txt_station_start, !StringUtils.isEmpty(item.getStartStation()) ? item.getStartStation() : "--")
                        .setText(R.id.txt_station_end, !StringUtils.isEmpty(item.getEndStation()) ? item.getEndStation() : "--")

                        .setText(R.id.txt_time, entryMillis + "/" + exitMillis)
                        .setText(R.id.tvPirce, "" + BigDecimalUtils.divide(item.getTransAmount(), "100"))
                        .setText(R.id.tvRealPirce, "¥" + BigDecimalUtils.divide(item.getActualPrice(), "100"));

                ((View) helper.getView(R.id.tvPirce).getParent().getParent()).setVisibility(View.VISIBLE);


                // The amounts above are in cents and are divided by "100", e.g. a transAmount of
                // "350" becomes 3.5.
                String paymentStatus = item.getPaymentStatus();
                // A null refundStatus becomes an empty string, so the isEmpty branch below
                // matches it as well.
                String refundStatus = item.getRefundStatus() == null ? "" : item.getRefundStatus() + "";

                // The branch order sets priority. Payment statuses 0, 1, -1, 5 and 4 always show
                // paying, whatever the refund status. After that, a refund status of 0 with
                // payment 2 or 6, or an empty refund status with payment 2, shows completed.
                // Refund 1 or 4 shows refunding, and refund 2 shows refund completed, both with
                // payment 2 or 6. Payment 3 shows failure in red. Any other pair, e.g. payment "6"
                // with an empty refund status, sets no status text.
                if (StringUtils.equals(paymentStatus, "0") || StringUtils.equals(paymentStatus, "1") || StringUtils.equals(paymentStatus, "-1") || StringUtils.equals(paymentStatus, "5") || StringUtils.equals(paymentStatus, "4")) {
                    helper.setText(R.id.tvStatts, "支付中").setTextColor(R.id.tvStatts, mContext.getResources().getColor(R.color.font_gray_8));
                } else if (StringUtils.equals("" + refundStatus, "0") && (StringUtils.equals(paymentStatus, "2") || StringUtils.equals(paymentStatus, "6"))) {
                    helper.setText(R.id.tvStatts, "已完成").setTextColor(R.id.tvStatts, mContext.getResources().getColor(R.color.font_gray_8));
                } else if (StringUtils.isEmpty(refundStatus) && StringUtils.equals(paymentStatus, "2")) {
                    helper.setText(R.id.tvStatts, "已完成").setTextColor(R.id.tvStatts, mContext.getResources().getColor(R.color.font_gray_8));
                } else if ((StringUtils.equals("" + refundStatus, "1") || StringUtils.equals("" + refundStatus, "4") ) && (StringUtils.equals(paymentStatus, "2") || StringUtils.equals(paymentStatus, "6"))) {
                    helper.setText(R.id.tvStatts, "退款中").setTextColor(R.id.tvStatts, mContext.getResources().getColor(R.color.font_gray_8));
                } else if (StringUtils.equals("" + refundStatus, "2") && (StringUtils.equals(paymentStatus, "2") || StringUtils.equals(paymentStatus, "6"))) {//2=退款完成
                    helper.setText(R.id.tvStatts, "退款完成").setTextColor(R.id.tvStatts, mContext.getResources().getColor(R.color.font_gray_8));
                } else if (StringUtils.equals(paymentStatus, "3")) {
                    helper.setText(R.id.tvStatts, "支付失败").setTextColor(R.id.tvStatts, mContext.getResources().getColor(R.color.bg_red));
                }


                // Every ticket type other than "11", null included, shows the ivShangwu icon.
                if (StringUtils.equals(item.getTicketType(), "11")) {
                    helper.setVisible(R.id.ivShangwu, false);
                } else {
                    helper.setVisible(R.id.ivShangwu, true);
                }
                // Travel statuses 21, 31, 41 and 91 show the end-station flag, and 22, 32, 42, 92
                // and 82 show the start-station flag. Each branch hides the other flag, and the
                // else branch hides both flags.
                if (StringUtils.equals(item.getTravelStatus(), "21") || StringUtils.equals(item.getTravelStatus(), "31") || StringUtils.equals(item.getTravelStatus(), "41") || StringUtils.equals(item.getTravelStatus(), "91")) {
                    helper.setVisible(R.id.iv_station_end_bu, true);
                    helper.setVisible(R.id.iv_station_start_bu, false);
                } else if (StringUtils.equals(item.getTravelStatus(), "22") || StringUtils.equals(item.getTravelStatus(), "32") || StringUtils.equals(item.getTravelStatus(), "42") || StringUtils.equals(item.getTravelStatus(), "92") || StringUtils.equals(item.getTravelStatus(), "82")) {
                    helper.setVisible(R.id.iv_station_start_bu, true);
                    helper.setVisible(R.id.iv_station_end_bu, false);
                } else {
                    helper.setVisible(R.id.iv_station_end_bu, false);
                    helper.setVisible(R.id.iv_station_start_bu, false);
                }

                // This runs after the flag step and overrides it. Statuses 41 and 91 replace the
                // end station with the placeholder and the exit time with "--", and they hide the
                // end flag set just above. Statuses 42 and 92 do the same on the start side. As a
                // result, only 21, 31, 22, 32 and 82 end with a visible flag.
                if (StringUtils.equals(item.getTravelStatus(), "41") || StringUtils.equals(item.getTravelStatus(), "91")) {
                    helper.setText(R.id.txt_station_start, !StringUtils.isEmpty(item.getStartStation()) ? item.getStartStation() : "--").setText(R.id.txt_station_end, "--(补)")
                            .setText(R.id.txt_time, entryMillis + "/--");
                    helper.setVisible(R.id.iv_station_end_bu, false);
                } else if (StringUtils.equals(item.getTravelStatus(), "42") || StringUtils.equals(item.getTravelStatus(), "92")) {
                    helper.setText(R.id.txt_station_start, "--(补)").setText(R.id.txt_station_end, !StringUtils.isEmpty(item.getEndStation()) ? item.getEndStation() : "--")
                            .setText(R.id.txt_time, "--/" + exitMillis);
                    helper.setVisible(R.id.iv_station_start_bu, false);
                }
                // Only travel status "82" shows layShangwu; every other status sets it to GONE.
                if (StringUtils.equals(item.getTravelStatus(), "82")) {
                    helper.setVisible(R.id.layShangwu, true);

                } else {
                    helper.getView(R.id.layShangwu).setVisibility(View.GONE);
                }

            }
        };
        matchedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RPGetMatchedRecordResBean item = (RPGetMatchedRecordResBean) adapter.getItem(position);
                MetroNavigator.openMatchedRecordDetail(mContext, item);

            }
        });
        // Both lists use the same transparent drawable as a divider between rows.
        recyclerViewMatched.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerViewMatched.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg_small)));
        recyclerViewMatched.setAdapter(matchedAdapter);
    }

    @Override
    public void showMatchedRecords(List<RPGetMatchedRecordResBean> data) {

        // Matched records are paged, so each response is appended to the rows already shown.
        matchedAdapter.addData(data);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void showMatchingRecords(List<RPGetMatchingRecordResBean> data) {
        // setNewData swaps in the whole list, so the matching list always holds exactly the latest
        // response.
        matchingAdapter.setNewData(data);

        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The click listener is set again on every call, whether the bar is shown or hidden.
        if (isLoading) {
            scrollNoticeView.setVisibility(View.VISIBLE);
        } else {
            scrollNoticeView.setVisibility(View.GONE);
        }
        scrollNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MetroNavigator.openBeiJingDanBian(mContext);
            }
        });
    }

    @Override
    public void showInvoiceUrl(String url) {
        // The page opens with an empty title string.
        MetroNavigator.openH5WithLoginCheck(mContext, "", url);
    }

    @Override
    public void onLoadMore() {
        // The offset is the count of matched rows already loaded, e.g. 20 shown rows give
        // loadRecords(20). A failed load leaves the count unchanged, so a retry asks for the same
        // offset.
        presenter.loadRecords(matchedAdapter.getData().size());
    }

    @Override
    public void onError(String message) {


        // No page counter is kept here, so an error only reports the message and stops both
        // animations.
        showMsg(message);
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
    }

    @Override
    public void onRefresh() {
        // Both lists are emptied and notified before the request, and the reload always starts at
        // offset 0.
        matchingAdapter.getData().clear();
        matchedAdapter.getData().clear();
        matchingAdapter.notifyDataSetChanged();
        matchedAdapter.notifyDataSetChanged();
        currentPage = 0;
        presenter.loadRecords(0);

    }

    @Override
    public void initData() {
        // The adapters must be built before the refresh starts, because onRefresh clears both of
        // them.
        initRecyclerViews();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_beijing_bill_list;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View root) {
        // This fragment is the listener for both pull-to-refresh and load-more.
        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void showError(String message) {

        // Unlike onError, this opens a dialog with an empty title and does not stop the refresh or
        // load-more animations.
        new MessageDialog(mContext, "", message, false, null).showDialog();
    }
}
