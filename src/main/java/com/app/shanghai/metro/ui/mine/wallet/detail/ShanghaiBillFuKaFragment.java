/*
 * Shows family wallet bills in a pull-to-refresh RecyclerView with pinned header rows, and can
 * show a banner strip above them. initData builds the adapter, asks the presenter for banners and
 * starts an automatic refresh. onRefresh and onLoadMore call loadFamilyBills, and the presenter
 * answers through showFamilyBillList, showBanner or onError. Each load-more request uses the
 * assetsFlowId of the last row as its cursor. The presenter is injected first and then attached in
 * createPresenter. showUserBillList does nothing, so only family bills appear here.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import app.util.DateUtils;
import app.di.ViewInjector;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.ui.ridingrecord.BaseHeaderAdapter;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShanghaiBillFuKaFragment extends BaseFragment implements FuKaBillView, PullRefreshListener {


    /**
     * Set by injection; createPresenter dereferences it, so injection has to happen first.
     */
    FuKaBillPresenter presenter;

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
    private BaseHeaderAdapter<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> adapter;
    /**
     * Initial backing list for the adapter; setNewData later replaces it with the presenter's
     * list.
     */
    private List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> entities;
    /**
     * Paging cursor: empty on refresh, otherwise the assetsFlowId of the last shown row.
     */
    private String lastAssetsFlowId;
    /**
     * Latest banner built by showBanner, kept so onPause and onResume can stop and restart its
     * paging.
     */
    private ConvenientBanner banner;

    /**
     * A non-empty clickUrl opens the page behind a login check and logs two statistics events.
     * Failing that, a non-empty tinyContent is shown as local HTML titled by tinyTitle. A banner
     * with neither does nothing.
     */
    private void onBannerClick(List<BannerAd> banners, int position) {
        if (!TextUtils.isEmpty(banners.get(position).clickUrl)) {
            MetroNavigator.openH5WithLoginCheck(mContext, banners.get(position).title, banners.get(position).clickUrl);
            MobUtil.onBillDetailEvent(mContext, banners.get(position).title);
            JiCeUtil.getInstance().clickStatistics(mContext, banners.get(position));
        } else if (!TextUtils.isEmpty(banners.get(position).tinyContent)) {
            HtmlBean htmlBean = new HtmlBean(banners.get(position).tinyTitle, banners.get(position).tinyContent);
            MetroNavigator.openHtml(mContext, htmlBean);
        }
    }

    /**
     * Builds the adapter over the presenter's two row types, 1 for headers and 2 for bills. Type 1
     * also drives the pinned-header decoration. This must run before any show callback, since
     * those use adapter.
     */
    public void setupRecyclerView() {
        entities = new ArrayList<>();
        adapter = new BaseHeaderAdapter<PinnedHeaderEntity<FamilyUserAssetsFlowModel>>(entities) {
            @Override
            protected void registerItemTypes() {
                addItemType(1, R.layout.item_riding_record_head);
                addItemType(2, R.layout.item_wallet_record_content);
            }

            @Override
            protected void convert(BaseViewHolder holder, PinnedHeaderEntity<FamilyUserAssetsFlowModel> entity) {
                switch (holder.getItemViewType()) {
                    case 1:
                        holder.setText(R.id.tvMonth, entity.getPinnedHeaderName());
                        break;
                    case 2:
                        // payDate must be a numeric string, because Long.valueOf throws
                        // NumberFormatException otherwise.
                        holder.setText(R.id.tvOrderTitle, getOrderDescription(entity.getData()))
                                .setText(R.id.tvBusiDay, DateUtils.formatDate(Long.valueOf(entity.getData().payDate), "yyyy-MM-dd HH:mm:ss"))
                                .setText(R.id.tvOrderStatus, entity.getData().tradeState)
                                .setText(R.id.tvPayAmount, formatPayAmount(entity.getData()));
                        // The two recharge types get the recharge icon and no type label.
                        // TICK_CHAR gets the bus icon with orderTitle as its label. Every other
                        // type falls to the refund icon.
                        if (TextUtils.equals("BALA_RECHAR", entity.getData().orderType) || TextUtils.equals("PLED_RECHAR", entity.getData().orderType)) {
                            holder.setImageResource(R.id.ivType, R.drawable.ic_recharge);
                            holder.setVisible(R.id.tvBillType, false);
                        } else if (TextUtils.equals("TICK_CHAR", entity.getData().orderType)) {
                            holder.setImageResource(R.id.ivType, R.drawable.ic_bus_blue);
                            holder.setVisible(R.id.tvBillType, true);
                            holder.setText(R.id.tvBillType, entity.getData().orderTitle);
                        } else {
                            holder.setImageResource(R.id.ivType, R.drawable.ic_refund);
                            holder.setVisible(R.id.tvBillType, false);
                        }
                        break;
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1).create());
        mRecyclerView.setAdapter(adapter);
        // Any row opens bill detail with its data. For a header row that data is the empty model
        // the presenter created.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PinnedHeaderEntity pinnedHeaderEntity = (PinnedHeaderEntity) adapter.getData().get(position);
                MetroNavigator.openBillDetail(mContext, (Serializable) pinnedHeaderEntity.getData());
            }
        });
    }

    /**
     * Returns a two-decimal amount signed by orderType. The two recharge types get "+"; TICK_CHAR,
     * BALA_REFUND and PLED_REFUND get "-"; OTHER_REFUND and unknown types get no sign. Example:
     * payAmount "5" with TICK_CHAR gives "-5.00". A non-numeric payAmount makes Double.valueOf
     * throw.
     */
    public String formatPayAmount(FamilyUserAssetsFlowModel flowModel) {
        double payAmount = Double.valueOf(flowModel.payAmount);
        if (TextUtils.equals("BALA_RECHAR", flowModel.orderType)) {
            return String.format("+%.2f", payAmount);
        } else if (TextUtils.equals("PLED_RECHAR", flowModel.orderType)) {
            return String.format("+%.2f", payAmount);
        } else if (TextUtils.equals("TICK_CHAR", flowModel.orderType)) {
            return String.format("-%.2f", payAmount);
        } else if (TextUtils.equals("BALA_REFUND", flowModel.orderType)) {
            return String.format("-%.2f", payAmount);
        } else if (TextUtils.equals("PLED_REFUND", flowModel.orderType)) {
            return String.format("-%.2f", payAmount);
        } else if (TextUtils.equals("OTHER_REFUND", flowModel.orderType)) {
            return String.format("%.2f", payAmount);
        }
        return String.format("%.2f", payAmount);
    }

    /**
     * A non-empty orderDet wins. Otherwise ORDER_REVERSE shows the recharge-failure string, and
     * every other type, TICKET_CHARGE included, shows orderTitle.
     */
    public String getOrderDescription(FamilyUserAssetsFlowModel assetsFlowModel) {
        if (!TextUtils.isEmpty(assetsFlowModel.orderDet)) {
            return assetsFlowModel.orderDet;
        } else {
            if (TextUtils.equals("TICKET_CHARGE", assetsFlowModel.orderType)) {
                return assetsFlowModel.orderTitle;
            } else if (TextUtils.equals("ORDER_REVERSE", assetsFlowModel.orderType)) {
                return getString(R.string.Rechargefailure);
            } else {
                return assetsFlowModel.orderTitle;
            }
        }
    }


    @Override
    public void showFamilyBillList(List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> list) {
        // The list holds every page loaded so far, so replacing the data keeps earlier pages. Both
        // indicators are stopped because either a refresh or a load-more may have led here.
        adapter.setNewData(list);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The test size() - 1 > -1 just means the list is non-empty; with no rows, no request is
        // sent.
        if (adapter.getData().size() - 1 > -1) {
            // Within the presenter's list the last row is always a bill row, since each bill is
            // appended after its header. Its assetsFlowId is therefore available.
            PinnedHeaderEntity<FamilyUserAssetsFlowModel> entity = adapter.getData().get(adapter.getData().size() - 1);
            lastAssetsFlowId = entity.getData().assetsFlowId;
            presenter.loadFamilyBills(lastAssetsFlowId, false);
        }
    }

    @Override
    public void showUserBillList(List<PinnedHeaderEntity<UserAssetsFlowModel>> list) {

    }

    @Override
    public void showBanner(List<BannerAd> banners) {
        // Builds a new banner view on each call. Its height is the screen width divided by 4.01;
        // for example, a width of 1080 px gives 269 px.
        banner = new ConvenientBanner(mContext);
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(mContext) / 4.01));
        banner.setLayoutParams(layoutParams);
        ArrayList<String> urls = new ArrayList<>();
        for (BannerAd banner : banners) {
            urls.add(banner.imageUrl);
        }

        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<NetworkImageViewHolder>() {
            @Override
            public NetworkImageViewHolder createHolder() {
                return new NetworkImageViewHolder();
            }
        }, urls).setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The click position indexes banners, the same list that urls was built from, in the same
        // order.
        banner.setOnItemClickListener(position -> onBannerClick(banners, position));
        // Looping is on only when there is more than one image.
        banner.setCanLoop(urls.size() > 1);
        // With no images the banner is not added as a header and is not started here.
        if (urls.size() > 0) {
            adapter.addHeaderView(banner);
            banner.startTurning(3000);
        }

    }

    @Override
    public void onError(String errorMessage) {
        // Shows the message and stops both indicators, whichever load failed.
        showMsg(errorMessage);
        mPullToRefresh.finishRefresh();
        mPullToRefresh.finishLoadMore();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops automatic paging while the fragment is paused.
        if (banner != null) {
            banner.stopTurning();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts paging at the same 3000 ms interval used when the banner was first added.
        if (banner != null) {
            banner.startTurning(3000);
        }
    }

    @Override
    public void onRefresh() {
        // An empty cursor asks for the first page, and true makes the presenter clear its stored
        // rows first.
        lastAssetsFlowId = "";
        presenter.loadFamilyBills(lastAssetsFlowId, true);
    }

    @Override
    public void initData() {
        // The adapter has to exist before any banner or bill callback arrives, so it is set up
        // before the requests.
        setupRecyclerView();
        presenter.loadBanners();
        mPullToRefresh.autoRefresh();
    }

    @Override
    public void injectDependencies() {
        // Fills presenter through the ViewInjector component; createPresenter relies on this
        // having run.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shanghai_bill_list;
    }

    @Override
    public void initView(View view) {
        // Registers this fragment for refresh and load-more callbacks and turns load-more on.
        mPullToRefresh.setRefreshListener(this);
        mPullToRefresh.setCanLoadMore(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // After this the presenter's callbacks see a non-null view and update this fragment.
        presenter.attachView(this);
        return presenter;
    }

    /**
     * The Bundle overload does nothing; setup happens in the no-argument initData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
