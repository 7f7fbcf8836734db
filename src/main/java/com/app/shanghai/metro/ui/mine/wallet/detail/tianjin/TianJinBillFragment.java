/*
 * Shows a paged, pull-to-refresh list of Tianjin metro trips and forwards invoice requests, acting
 * as the view for TianJinBillPresenter. initData starts the presenter's open-model, authorize and
 * QR-status chain. When the service is open and no trip id is set, that chain delivers page 1 to
 * showTripList; after that, onRefresh and onLoadMore request pages themselves. The page counter
 * and the loadingMore flag are shared between the load callbacks and onError, so a failed
 * load-more rolls the page back. Rows render through a BaseQuickAdapter whose data grows by
 * appending each delivered page.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.library.widget.ScrollTextView;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.PaySuccessEvent;
import com.app.shanghai.metro.utils.TianJinUtils;
import com.torderix.tjsdk.entity.TripDetailEntity;
import com.torderix.tjsdk.entity.TripEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.DensityUtil2;
import app.di.ViewInjector;

public class TianJinBillFragment extends BaseFragment implements TianJinBillView, PullRefreshListener {

    /**
     * Assigned by TianJinBillFragment_MembersInjector rather than a constructor; createPresenter
     * reads it, so injection must happen before that call.
     */
    TianJinBillPresenter presenter;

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

    private BaseQuickAdapter<TripEntity, BaseViewHolder> adapter;

    /**
     * One-based number of the last requested page; onRefresh resets it to 1 and onLoadMore
     * pre-increments it.
     */
    private int page = 1;

    /**
     * True while a load-more request is pending, so a failure can step page back.
     */
    private boolean loadingMore;

    /**
     * Builds the row adapter and attaches it to the RecyclerView with a vertical layout and a
     * divider; it touches mRecyclerView, so view binding must already have run.
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<TripEntity, BaseViewHolder>(R.layout.item_tianjin_record_list) {
            @Override
            protected void convert(BaseViewHolder helper, TripEntity item) {
                String station_1Name = item.station_1Name;

                String station_2Name = item.station_2Name;
                int travelType = item.travelType;

                // tip stays empty and color stays white unless a branch below sets them; the tip
                // label is drawn only when normal ends up false.
                String tip = "";
                int state = item.state;
                int color = getResources().getColor(R.color.white);
                // types 3, 4 and 5 are adjusted trips that get a colored tip label
                boolean normal = true;
                if (travelType == 1) {
                    station_2Name = "未出站";
                    normal = true;
                } else if (travelType == 3) {
                    color = getResources().getColor(R.color._FFC300);
                    tip = "进站更新";
                    normal = false;
                } else if (travelType == 4) {
                    color = getResources().getColor(R.color._10AEFF);
                    tip = "出站更新";
                    normal = false;
                } else if (travelType == 5) {
                    color = getResources().getColor(R.color._FA5151);
                    tip = "超时更新";
                    normal = false;
                } else {
                    normal = true;
                }


                // State 1, 4, 5 and 8 each get their own label; any other code, including 0, falls
                // through to the completed label.
                String stateStr = "";
                if (state == 1) {
                    stateStr = "进行中";
                } else if (state == 4) {
                    stateStr = "支付中";
                } else if (state == 5) {
                    stateStr = "待支付";
                } else if (state == 8) {
                    stateStr = "已退款";
                } else {
                    stateStr = "已完成";
                }


                // Title depends on travel type: type 1 shows the entry station with a not-exited
                // suffix, type 4 and any unlisted type join entry and exit stations with a dash,
                // and type 3 joins the entry station with itself.
                TextView tvName = helper.getView(R.id.itemStationNameTv);
                if (travelType == 1) {
                    tvName.setText(station_1Name + "(未" + "出站)");
                } else if (travelType == 3) {
                    station_1Name = station_1Name + "-" + station_1Name;
                    tvName.setText(station_1Name);
                } else if (travelType == 4) {
                    station_1Name = station_1Name + "—" + station_2Name;
                    tvName.setText(station_1Name);
                } else if (travelType == 5) {
                    // For type 5 the exit station wins when both names are present, because its
                    // setText runs second; if both are empty, setText is not called for this row.
                    if (!TextUtils.isEmpty(station_1Name)) {
                        tvName.setText(station_1Name);
                    }
                    if (!TextUtils.isEmpty(station_2Name)) {
                        tvName.setText(station_2Name);
                    }
                } else {
                    station_1Name = station_1Name + "—" + station_2Name;
                    tvName.setText(station_1Name);
                }

                // Both amounts pass through Integer.valueOf and TianJinUtils.rmbTransform; the
                // ticket-price line shows the due amount and the pay field shows the paid amount.
                helper.setText(R.id.itemInStationTimeTv, item.time)
                        .setText(R.id.itemPayStatusTv, stateStr)

                        .setText(R.id.itemPayMoneyTv, "¥" + TianJinUtils.rmbTransform(Integer.valueOf(item.amountPay)))
                        .setText(R.id.itemTicketPriceTv, String.format("票价 ¥%1$s | 实付  ", TianJinUtils.rmbTransform(Integer.valueOf(item.amountDue))));


                BLTextView textView = helper.getView(R.id.itemTipTv);
                Group priceGroup = helper.getView(R.id.priceGroup);
                // State 1, the in-progress code above, hides the whole price group; every other
                // state shows it.
                if (state == 1) {
                    priceGroup.setVisibility(View.GONE);
                } else {
                    priceGroup.setVisibility(View.VISIBLE);
                }

                if (!normal) {
                    textView.setVisibility(View.VISIBLE);
                    // The tip background is a rounded outline built at bind time: a 1dp stroke and
                    // 5dp corners in the tip text's color, converted to pixels through
                    // DensityUtil2.
                    Drawable gdStop = new DrawableCreator.Builder()
                            .setStrokeWidth(DensityUtil2.dp2px(TianJinBillFragment.this.mContext, 1.0F))
                            .setStrokeColor(color)
                            .setCornersRadius(DensityUtil2.dp2px(TianJinBillFragment.this.mContext, 5.0F))
                            .build();
                    textView.setTextColor(color);
                    textView.setText(tip);
                    textView.setBackground(gdStop);
                } else {
                    textView.setVisibility(View.GONE);
                }

            }
        };

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDivider(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Opens the detail screen for the tapped row by its travelId; a row without a travelId shows a
     * toast instead.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String travelId = this.adapter.getData().get(position).travelId;

        if (!TextUtils.isEmpty(travelId)) {
            MetroNavigator.openTianJinBillDetail(mContext, travelId);
        } else {
            showToast("该行程未结束");
        }
    }


    public static TianJinBillFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        TianJinBillFragment fragment = new TianJinBillFragment();

        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Lets the host start invoice loading; the presenter answers through openInvoiceUrl or
     * showInvoiceError.
     */
    public void requestInvoice() {
        presenter.loadInvoiceUrl();
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {

        scrollNoticeView.setVisibility(View.GONE);

        mPullToRefresh.setCanRefresh(true);
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
        initAdapter();


    }

    @Override
    public void initData() {
        presenter.loadOpenModel();
    }

    /**
     * Attaches this fragment as the presenter's view and returns the presenter; a null presenter
     * here would throw, so injection must come first.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void onRefresh() {
        // Rows are cleared before the request because showTripList appends. loadingMore is reset
        // so that a failed refresh does not step page below 1.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        loadingMore = false;
        page = 1;
        presenter.loadTripList(page);
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the increment so onError can undo it; from page 1 this requests
        // page 2, and a failure returns page to 1.
        loadingMore = true;
        presenter.loadTripList(++page);
    }

    @Override
    public void openInvoiceUrl(String invoiceUrl) {
        MetroNavigator.openH5WithLoginCheck(mContext, "", invoiceUrl);
    }


    @Override
    public void showInvoiceError(String errorMessage) {
        showMsg(errorMessage);
    }

    /**
     * Example: after a load-more moves page from 2 to 3, a failure brings it back to 2, so the
     * next pull asks for 3 again. Both spinners are stopped whichever request failed.
     */
    @Override
    public void onError(String errorMessage) {
        showMsg(errorMessage);
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    /**
     * Clears the load-more flag, stops both spinners and appends the page; an empty list, which
     * the presenter sends after an error, adds no rows.
     */
    @Override
    public void showTripList(List<TripEntity> list) {
        loadingMore = false;
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
        adapter.addData(list);
    }

    @Override
    public void showTripDetail(TripDetailEntity tripDetailEntity) {

    }


    @Override
    public void onPayError(String message) {

    }

    @Override
    public void onPaySuccess() {

    }

    /**
     * On a PaySuccessEvent, delivered on the main thread, the pull layout is asked to start a
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTianJingDefaultWayEvent(PaySuccessEvent event) {
        mPullToRefresh.autoRefresh();
    }
}
