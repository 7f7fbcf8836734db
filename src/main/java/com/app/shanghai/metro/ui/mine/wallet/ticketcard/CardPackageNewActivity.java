/*
 * Shows the special-ticket screen: a list of day tickets from the server plus counts of day and
 * three-day tickets. initView builds the list adapter before initData asks the presenter for the
 * list, which comes back in showDayTickets. Every onResume refetches the counts for
 * showSpecialInfo. The pay type is read from AppUserInfoUitl at each click rather than stored, and
 * a static field exposes the live instance.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DayTicketListModel;
import com.app.shanghai.metro.output.SpecialInfoRsp;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardPackageNewActivity extends BaseActivity implements CardPackageView {
    CardPackageDataPresenter presenter;

    /**
     * Points at the activity from initView until onDestroy and is null otherwise; keeping it after
     * onDestroy would hold on to the destroyed activity, so onDestroy clears it.
     */
    public static CardPackageNewActivity instance;
    @BindView(R.id.tvDayStatus)
    TextView tvDayStatus;
    @BindView(R.id.tvThreeStatus)
    TextView tvThreeStatus;
    @BindView(R.id.recyCardList)
    RecyclerView recyCardList;
    private BaseQuickAdapter<DayTicketListModel, BaseViewHolder> adapter;
    @Override
    public int getContentLayout() {
        return R.layout.activity_card_package_new;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.speicTick));
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        instance = this;
        // Each row shows the ticket logo, the name, and remark1 as the money text.
        adapter = new BaseQuickAdapter<DayTicketListModel, BaseViewHolder>(R.layout.item_pay_type_view_new_day) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketListModel item) {
                ImageView logo = helper.getView(R.id.ivLogo);
                com.bumptech.glide.DrawableRequestBuilder builder = com.bumptech.glide.Glide.with(mContext).load(item.logoUrl);
                // If the logo URL fails to load, the day-card background is shown instead.
                builder.error(R.drawable.ic_day_card_bg);
                builder.into(logo);
                helper.setText(R.id.tvCeritName, item.name)
                        .setText(R.id.tvMoney, item.remark1);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, so the position matches the list that
                // showDayTickets last set.
                DayTicketListModel item = (DayTicketListModel) adapter.getData().get(position);
                // The stored pay type is read at click time, so a change made elsewhere is picked
                // up.
                MetroNavigator.openDayTicketDetail(mActivity, item.code, AppUserInfoUitl.getInstance().getMetroPayType());
            }
        });
        recyCardList.setLayoutManager(new LinearLayoutManager(this));
        recyCardList.setAdapter(adapter);
        recyCardList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg_small)));
    }

    @Override
    public void showDayTickets(List<DayTicketListModel> list) {
        // setNewData replaces the whole list rather than adding to it.
        adapter.setNewData(list);
    }

    @Override
    public void initData() {
        presenter.fetchDayTicketList();
    }

    @OnClick({R.id.layOne, R.id.layThree})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layOne:
                // Passes false here, where CardPackageActivity passes true for the same ticket
                // codes.
                MetroNavigator.openCardPackageList(this, "SPE_TICKET_01", AppUserInfoUitl.getInstance().getMetroPayType(), false);
                break;
            case R.id.layThree:
                MetroNavigator.openCardPackageList(this, "SPE_TICKET_03", AppUserInfoUitl.getInstance().getMetroPayType(), false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static reference does not outlive the screen.
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.fetchSpecialInfo(true);
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    @Override
    public void showSpecialInfo(SpecialInfoRsp bean) {
        tvDayStatus.setText(String.format(getString(R.string.openDayAllTips), bean.daily_ticket));
        tvThreeStatus.setText(String.format(getString(R.string.openDayAllTips), bean.trible_daily_ticket));
    }
}
