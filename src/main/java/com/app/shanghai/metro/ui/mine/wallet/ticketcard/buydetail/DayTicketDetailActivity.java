/*
 * Shows the detail screen for a day ticket and starts its purchase. initView reads the ticket code
 * and pay type from the launch bundle, sizes the banner and sets up a sideways list of face
 * images. initData asks the presenter for the config, and the presenter calls back
 * showConfigDetail, which fills the texts, banner and list and keeps the response. Tapping a face
 * marks it as the only selected one and shows it in the banner. The buy button copies the response
 * and the selected face into a request and opens the purchase screen.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import com.bumptech.glide.Glide;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.DayticketBuyPostReq;
import com.app.shanghai.metro.output.DayTicketConfigDetaiPic;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;
import com.app.shanghai.metro.utils.BigDecimalUtils;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DayTicketDetailActivity extends BaseActivity implements DayTicketDetailView {

    /**
     * Points at the live screen from setActionBar until onDestroy, and is null at all other times.
     */
    public static DayTicketDetailActivity instance = null;
    @BindView(R.id.ivBgc)
    ImageView ivBgc;
    @BindView(R.id.recyColor)
    RecyclerView recyColor;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUseTips)
    TextView tvUseTips;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    /**
     * Filled through initInjector; setPresenter dereferences it, so injection has to happen before
     * that call.
     */
    DayTicketDetailPresenter presenter;
    private BaseQuickAdapter<DayTicketConfigDetaiPic, BaseViewHolder> adapter;
    /**
     * Stays null until showConfigDetail runs, and while it is null the buy button does nothing.
     */
    private DayTicketConfigDetailRsp configDetail;
    /**
     * Ticket code from the launch bundle; "01" selects the one-day title and tips in
     * showConfigDetail, and any other value, null included, selects the three-day ones.
     */
    private String code;
    private String payType;

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void setActionBar() {
        instance = this;
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_day_ticket_detail;
    }

    @Override
    public void initView() {
        // Without a bundle, code and payType stay null and are still sent to the presenter by
        // initData.
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        if (bundle != null) {
            code = bundle.getString("code");
            payType = bundle.getString("payType");
        }

        // banner spans the screen width minus 40dp with a 2.68:1 aspect ratio
        ViewGroup.LayoutParams layoutParams = ivBgc.getLayoutParams();
        // The cast assumes the banner sits in a FrameLayout; any other parent makes it throw
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) layoutParams;
        // For example, on a 1080px-wide screen where 40dp is 120px, the width is 960px and the
        // height is 960 / 2.68 = 358.2, cut to 358px.
        layoutParams1.height = (int) ((ScreenUtils.getScreenWidth(this)
                - DensityUtil2.dp2px(this, 40)) / 2.68);
        layoutParams1.width = ScreenUtils.getScreenWidth(this) - DensityUtil2.dp2px(this, 40);
        ivBgc.setLayoutParams(layoutParams1);
        adapter = new BaseQuickAdapter<DayTicketConfigDetaiPic, BaseViewHolder>(
                R.layout.item_tick_color) {
            @Override
            protected void convert(BaseViewHolder holder, DayTicketConfigDetaiPic item) {
                ImageView imageView = holder.getView(R.id.ivColor);
                ImageLoader2.load(mContext, imageView, item.url);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) layoutParams;
                // The selected face is drawn at 110x55dp and the rest at 100x50dp, both 2:1, so
                // the chosen one stands out without changing shape.
                if (item.isClick) {
                    layoutParams1.height = DensityUtil2.dp2px(mContext, 55);
                    layoutParams1.width = DensityUtil2.dp2px(mContext, 110);
                } else {
                    layoutParams1.height = DensityUtil2.dp2px(mContext, 50);
                    layoutParams1.width = DensityUtil2.dp2px(mContext, 100);
                }
                imageView.setLayoutParams(layoutParams1);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The row of faces is built to scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyColor.setLayoutManager(layoutManager);
        recyColor.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps at most one face selected after a tap.
                for (DayTicketConfigDetaiPic day : (List<DayTicketConfigDetaiPic>) adapter
                        .getData()) {
                    day.isClick = false;
                }

                DayTicketConfigDetaiPic day = (DayTicketConfigDetaiPic) adapter.getData().get(
                        position);
                day.isClick = true;

                // The banner follows the tapped face, and the full refresh makes convert resize
                // both the old and the new selection.
                Glide.with(DayTicketDetailActivity.this).load(day.url).into(ivBgc);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // Uses the code and payType read in initView, so initView has to run before this.
        presenter.loadConfigDetail(code, payType);
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBuy:
                // Taps are ignored until the config has loaded.
                if (null != configDetail && null != configDetail.detail) {
                    DayticketBuyPostReq req = new DayticketBuyPostReq();
                    req.configId = configDetail.detail.amountsConfigId;

                    // The whole list is scanned and the last flagged face wins; with no face
                    // tapped, index and imgUrl are left unset by this loop.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        DayTicketConfigDetaiPic day = adapter.getData()
                                .get(i);
                        if (day.isClick) {
                            req.index = i;
                            req.imgUrl = day.url;
                        }
                    }

                    req.metroPayType = payType;
                    // type takes the ticket code from the response, not the code from the bundle.
                    req.type = configDetail.detail.code;
                    req.name = configDetail.detail.name;
                    req.depict = configDetail.detail.depict;

                    MetroNavigator.openDayTicketBuy(this, req);
                }
        }
    }

    @Override
    public void showConfigDetail(DayTicketConfigDetailRsp configDetail) {
        if (StringUtils.equals("01", code)) {
            setActivityTitle(String.format(getString(R.string.dayTickTitle), getString(R.string.Onedayticket)));
            tvUseTips.setText(configDetail.oneDayDesc);
        } else {
            setActivityTitle(String.format(getString(R.string.dayTickTitle), getString(R.string.threedayticket)));
            tvUseTips.setText(configDetail.threeDayDesc);
        }

        this.configDetail = configDetail;
        // The price is parsed from detail.depict and divided by 100, so "1800" shows 18.00. A
        // non-numeric depict makes Double.valueOf throw NumberFormatException, and a null detail
        // throws before the price is shown.
        tvMoney.setText(String.format("%.2f", BigDecimalUtils.divide(Double.valueOf(configDetail.detail.depict), 100)));
        // Total and price get the same value; no quantity enters the sum.
        tvTotal.setText(String.format("%.2f", BigDecimalUtils.divide(Double.valueOf(configDetail.detail.depict), 100)));
        tvName.setText(configDetail.detail.name);

        // The first face becomes the banner, but none is marked selected. With a null or empty
        // list the banner keeps whatever it showed before.
        if (null != configDetail.pics && configDetail.pics.size() > 0) {
            Glide.with(this).load(configDetail.pics.get(0).url).into(ivBgc);
        }

        adapter.setNewData(configDetail.pics);
    }

    @Override
    protected void onDestroy() {
        // Clearing the field here stops it from holding the screen after the screen is gone.
        instance = null;
        super.onDestroy();

    }
}
