/*
 * Shows the user's wallet transaction history as a scrolling list grouped under pinned month
 * headers, with an optional auto-turning ad banner above it. The injected presenter does the
 * loading and calls back into showBanner, showUserBillList and onError. A pull-down refresh asks
 * for the first page with an empty cursor. Loading more passes the assetsFlowId of the last
 * displayed entry as the cursor. Every result or error callback ends both the refresh and the
 * load-more spinners. The banner is created only when banners arrive, so the pause and resume
 * hooks check for null before touching it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import app.di.ViewInjector;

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
import com.app.shanghai.metro.utils.StringUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShanghaiBillFragment extends BaseFragment implements FuKaBillView, PullRefreshListener {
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
  @Inject
  FuKaBillPresenter presenter;

  /**
   * Paging cursor: emptied on refresh, then set from the last list entry before each load-more
   * request.
   */
  private String lastAssetsFlowId;
  private BaseHeaderAdapter<PinnedHeaderEntity<UserAssetsFlowModel>> adapter;
  private List<PinnedHeaderEntity<UserAssetsFlowModel>> dataList;
  private ConvenientBanner convenientBanner;
  /**
   * Page size sent with every bill request, for both refresh and load more.
   */
  private int pageSize = 20;

  @Override
  public void initData() {
    // The adapter must exist before banners are requested, because showBanner adds the banner as
    // an adapter header view.
    initAdapter();
    presenter.loadBanners();
    // Starts the first refresh through the pull-to-refresh layout, so the list is filled without
    // the user pulling.
    mPullToRefresh.autoRefresh();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_shanghai_bill_list;
  }

  @Override
  public void injectDependencies() {
    ViewInjector viewInjector = getComponent(ViewInjector.class);
    viewInjector.inject(this);
  }

  @Override
  public void initView(View rootView) {
    mPullToRefresh.setRefreshListener(this);
    mPullToRefresh.setCanLoadMore(true);
  }

  @Override
  public void initData(Bundle bundle) {
  }

  @Override
  public BasePresenter createPresenter() {
    // Attaching here routes presenter callbacks to this fragment; the presenter must already have
    // been injected, or this line throws a NullPointerException.
    presenter.attachView(this);
    return presenter;
  }

  public static ShanghaiBillFragment newInstance(int position) {
    Bundle bundle = new Bundle();
    // Stores the page position in the arguments under the key "position".
    bundle.putInt("position", position);
    ShanghaiBillFragment billFragment = new ShanghaiBillFragment();
    billFragment.setArguments(bundle);
    return billFragment;
  }

  public void initAdapter() {
    dataList = new ArrayList<>();
    // The adapter keeps a reference to dataList, but showUserBillList later replaces its contents
    // with setNewData, so the presenter's list is what ends up displayed.
    adapter = new BaseHeaderAdapter<PinnedHeaderEntity<UserAssetsFlowModel>>(dataList) {
      @Override
      protected void registerItemTypes() {
        // View type 1 is a month header and type 2 is a transaction row; the pinned decoration
        // below is built for type 1, so only month headers stick to the top.
        addItemType(1, R.layout.item_riding_record_head);
        addItemType(2, R.layout.item_wallet_record_content);
      }

      @Override
      protected void convert(BaseViewHolder helper, PinnedHeaderEntity<UserAssetsFlowModel> item) {
        switch (helper.getItemViewType()) {
          case 1:
            helper.setText(R.id.tvMonth, item.getPinnedHeaderName());
            break;
          case 2:
            helper.setText(R.id.tvOrderTitle, formatOrderTitle(item.getData()))
                .setText(R.id.tvBusiDay, item.getData().payDate)
                .setText(R.id.tvOrderStatus, item.getData().orderStatus)
                .setText(R.id.tvPayAmount, formatPayAmount(item.getData()));

            // The icon and the secondary bill-type label are chosen by orderType; a type that
            // matches no branch falls through to the refund icon.
            if (TextUtils.equals("BALA_RECHAR", item.getData().orderType)
                || TextUtils.equals("PLED_RECHAR", item.getData().orderType)) {
              helper.setImageResource(R.id.ivType, R.drawable.ic_recharge);
              helper.setVisible(R.id.tvBillType, false);
            } else if (StringUtils.equals("SPE_TIC_BUY_01", item.getData().orderType)) {
              helper.setVisible(R.id.tvBillType, false);
              // Overrides the title set just above, for example orderTitle "A", specialTicketType
              // "B" and an empty accountToken give "A (B) ".
              helper.setText(R.id.tvOrderTitle, item.getData().orderTitle + " (" + item.getData().specialTicketType + ") " + ( TextUtils.isEmpty(item.getData().accountToken) ? "" : item.getData().accountToken));
              helper.setImageResource(R.id.ivType, R.drawable.ic_one_day_buy);
            } else if (StringUtils.equals("SPE_TIC_BUY_03", item.getData().orderType)) {
              helper.setVisible(R.id.tvBillType, false);
              helper.setText(R.id.tvOrderTitle, item.getData().orderTitle + " (" + item.getData().specialTicketType + ") " +( TextUtils.isEmpty(item.getData().accountToken) ? "" : item.getData().accountToken));
              helper.setImageResource(R.id.ivType, R.drawable.ic_three_day_buy);
            } else if (StringUtils.equals("SPE_TICK_CHAR", item.getData().orderType)) {
              helper.setVisible(R.id.tvBillType, false);
              helper.setText(R.id.tvOrderTitle, item.getData().orderTitle + " (" + item.getData().specialTicketType + ") " +( TextUtils.isEmpty(item.getData().accountToken) ? "" : item.getData().accountToken));
              helper.setImageResource(R.id.ivType, R.drawable.ic_bus_blue);
            } else if (TextUtils.equals("TICK_CHAR", item.getData().orderType)) {
              helper.setImageResource(R.id.ivType, R.drawable.ic_bus_blue);
              helper.setVisible(R.id.tvBillType, true);
              // Family tickets label the card at index 0 as the main card; any other index is put
              // into the otherCard format string, so index 2 inserts the text "2".
              if (item.getData().isFamilyTicket == 1) {
                if (item.getData().index == 0) {
                  helper.setText(R.id.tvBillType, item.getData().orderTitle + "-"
                      + getString(R.string.peervote) + " " + getString(R.string.mainCard));
                } else {
                  helper.setText(R.id.tvBillType, item.getData().orderTitle + "-"
                      + getString(R.string.peervote) + " " + String.format(getString(R.string.otherCard), item.getData().index + ""));
                }
              } else if (!TextUtils.isEmpty(item.getData().specialTicketType)) {
                // Here accountToken is appended without an emptiness check, so a null token shows
                // as the text "null".
                helper.setText(R.id.tvBillType, item.getData().orderTitle + "-"
                    + item.getData().specialTicketType + "(" + item.getData().accountToken + ")");
              } else {
                helper.setText(R.id.tvBillType, item.getData().orderTitle);
              }
            } else {
              helper.setImageResource(R.id.ivType, R.drawable.ic_refund);
              helper.setVisible(R.id.tvBillType, false);
            }
            break;
        }
      }
    };
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    // Header type 1 matches the month-header item type registered above.
    mRecyclerView.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1).create());
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PinnedHeaderEntity<UserAssetsFlowModel> entity = (PinnedHeaderEntity<UserAssetsFlowModel>) adapter.getData()
            .get(position);
        // Opens the detail screen with the clicked entry's model, which is cast to Serializable so
        // it can be passed along.
        MetroNavigator.openBillDetail(mContext, (Serializable) entity.getData());
      }
    });
  }

  /**
   * Adds a sign according to orderType and always rounds to two decimals; for example payAmount
   * "12.5" with BALA_RECHAR gives "+12.50", and with TICK_CHAR gives "-12.50". Any other type,
   * including OTHER_REFUND, gives no sign. payAmount must parse as a double, or Double.valueOf
   * throws.
   */
  public String formatPayAmount(UserAssetsFlowModel item) {
    Double amount = Double.valueOf(item.payAmount);
    String orderType = item.orderType;

    if (TextUtils.equals("BALA_RECHAR", orderType)) {
      return String.format("+%.2f", amount);
    } else if (TextUtils.equals("PLED_RECHAR", orderType)) {
      return String.format("+%.2f", amount);
    } else if (TextUtils.equals("TICK_CHAR", orderType)) {
      return String.format("-%.2f", amount);
    } else if (TextUtils.equals("BALA_REFUND", orderType)) {
      return String.format("-%.2f", amount);
    } else if (TextUtils.equals("SPEC_TICK_BUY", orderType)) {
      return String.format("-%.2f", amount);
    } else if (TextUtils.equals("PLED_REFUND", orderType)) {
      return String.format("-%.2f", amount);
    } else if (TextUtils.equals("OTHER_REFUND", orderType)) {
      return String.format("%.2f", amount);
    }
    return String.format("%.2f", amount);
  }

  /**
   * A non-empty orderDesc always wins. Otherwise the result depends on orderType, and then on
   * whether specialTicketType is set; for example title "A" with specialTicketType "B" gives
   * "A(B)", with no spaces.
   */
  public String formatOrderTitle(UserAssetsFlowModel item) {
    if (!TextUtils.isEmpty(item.orderDesc)) {
      return item.orderDesc;
    }

    if (TextUtils.equals("TICKET_CHARGE", item.orderType)) {
      return item.orderTitle;
    } else if (TextUtils.equals("ORDER_REVERSE", item.orderType)) {
      return getString(R.string.Rechargefailure);

    } else if (!TextUtils.isEmpty(item.specialTicketType)) {
      return item.orderTitle + "(" + item.specialTicketType + ")";
    }
    return item.orderTitle;
  }

  @Override
  public void onLoadMore() {
    // An empty list has no cursor to page from, so the spinners are simply stopped and no request
    // is sent.
    int lastIndex = adapter.getData().size() - 1;
    if (lastIndex > -1) {
      PinnedHeaderEntity<UserAssetsFlowModel> lastItem = adapter.getData().get(lastIndex);
      // The last entry's assetsFlowId becomes the cursor for the next page; false marks this
      // request as a load-more rather than a refresh.
      lastAssetsFlowId = lastItem.getData().assetsFlowId;
      presenter.loadUserBills(lastAssetsFlowId, pageSize, null, false);
    } else {
      mPullToRefresh.finishRefresh();
      mPullToRefresh.finishLoadMore();
    }
  }

  @Override
  public void showFamilyBillList(List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> userAssetsFlows) {
  }

  @Override
  public void showBanner(final List<BannerAd> data) {
    convenientBanner = new ConvenientBanner<BannerAd>(mContext);
    // The banner height is a fixed fraction of the screen width, for example 1080 / 4.01 = 269.3,
    // which truncates to 269 px.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth(mContext) / 4.01));
    convenientBanner.setLayoutParams(layoutParams);
    List<String> mAdList = new ArrayList<>();
    for (BannerAd banner : data) {
      mAdList.add(banner.imageUrl);
    }
    convenientBanner.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {
      @Override
      public NetworkImageViewHolder createHolder() {
        return new NetworkImageViewHolder();
      }
    }, mAdList);
    convenientBanner.setPageIndicator(new int[]{R.drawable.banner_normal,
        R.drawable.banner_position});
    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    convenientBanner.setOnItemClickListener(index -> onBannerClick(data, index));
    // Looping is turned on only when there are at least two images, so a single banner does not
    // cycle.
    convenientBanner.setCanLoop(mAdList.size() > 1);
    // With no images the banner is never attached or started, but the field still holds it, so
    // onResume will call startTurning on it.
    if (mAdList.size() > 0) {
      adapter.addHeaderView(convenientBanner);
      convenientBanner.startTurning(3000);
    }
  }

  @Override
  public void showUserBillList(List<PinnedHeaderEntity<UserAssetsFlowModel>> userAssetsFlows) {
    // Replaces the whole adapter list rather than appending, for refresh and load more alike.
    adapter.setNewData(userAssetsFlows);
    mPullToRefresh.finishRefresh();
    mPullToRefresh.finishLoadMore();
  }

  /**
   * 点击Banner
   */
  private void onBannerClick(List<BannerAd> data, int position) {
    // A non-empty clickUrl takes priority and opens a web page with a login check, then logs two
    // click statistics. Inline tinyContent is used only when there is no URL; with neither set,
    // the click does nothing.
    if (!TextUtils.isEmpty(data.get(position).clickUrl)) {
      MetroNavigator.openH5WithLoginCheck(mContext, data.get(position).title, data.get(position).clickUrl);
      MobUtil.onBillDetailEvent(mContext, data.get(position).title);
      JiCeUtil.getInstance().clickStatistics(mContext, data.get(position));
    } else if (!TextUtils.isEmpty(data.get(position).tinyContent)) {
      HtmlBean htmlBean = new HtmlBean(data.get(position).tinyTitle, data.get(position).tinyContent);
      MetroNavigator.openHtml(mContext, htmlBean);
    }
  }

  @Override
  public void onError(String error) {
    showFailToast(error);
    mPullToRefresh.finishRefresh();
    mPullToRefresh.finishLoadMore();
  }

  @Override
  public void onPause() {
    super.onPause();
    // stop turning
    if (convenientBanner != null) {
      convenientBanner.stopTurning();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // cycle
    if (convenientBanner != null) {
      // Restarts auto-turning with the same 3000 ms interval used when the banner was first shown.
      convenientBanner.startTurning(3000);
    }
  }

  @Override
  public void onRefresh() {
    // An empty cursor and true request the first page and mark the load as a refresh.
    this.lastAssetsFlowId = "";
    presenter.loadUserBills(lastAssetsFlowId, pageSize, null, true);
  }
}
