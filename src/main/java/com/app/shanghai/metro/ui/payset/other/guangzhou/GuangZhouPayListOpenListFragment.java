/*
 * Lists payment channels with their sign status and drives signing and cancelling through
 * GuangZhouPayListPresenter. Each visibility change asks the presenter to reload the list, which
 * comes back through showPayList into the adapter and into the header's default-channel label.
 * Tapping an unsigned row fetches an agreement page, and a later PayAuthEvent starts signing for
 * the row last tapped. Once an agreement page has been opened, the needsRefresh flag makes later
 * visibility changes also check the open status. Tapping a signed row asks for confirmation and
 * then cancels that channel.
 */
package com.app.shanghai.metro.ui.payset.other.guangzhou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.GuangZhouPayBean;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.di.ViewInjector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuangZhouPayListOpenListFragment extends BaseFragment implements GuangZhouPayView {
    /**
     * Filled by the members injector; it must be set before createPresenter runs, because that
     * method attaches this fragment to it.
     */
    GuangZhouPayListPresenter presenter;
    @BindView(R.id.recyPaySet)
    RecyclerView recyPaySet;
    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.tvPayName)
    TextView tvPayName;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.ivPay)
    ImageView ivPay;
    /**
     * Created in initView, and showPayList writes into it, so initView has to run before any list
     * arrives.
     */
    private BaseQuickAdapter<GuangZhouPayBean, BaseViewHolder> adapter;
    /**
     * Row last tapped, whatever its status; onSureSuccess signs this row's channel.
     */
    private GuangZhouPayBean selectedPay;
    /**
     * Set when an agreement page is opened and never cleared here, so from then on every
     * visibility change also calls checkOpenStatus.
     */
    private boolean needsRefresh;

    @Override
    public void showPayList(List<GuangZhouPayBean> guangZhouPayBeans) {
        adapter.setNewData(guangZhouPayBeans);
        if (guangZhouPayBeans == null)
            return;
        for (GuangZhouPayBean gzPayBean:guangZhouPayBeans){
            if (StringUtils.equals(gzPayBean.isdefault,"Y")){
                tvPayStatus.setText(gzPayBean.name);
            }
        }
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }


    @Override
    public void initView(View view) {
        // The header reuses the row's view ids, so its icon and first note line are hidden and
        // fixed notes about cancellation fill txt2.
        ivPay.setVisibility(View.GONE);
        txt1.setVisibility(View.GONE);
        txt2.setText("1.解约周期为2天；\n2.如须切换支付方式,需先对当前支付方式进行解约。\n3.当前显示为“出站码”则无法解约，建议刷码出闸或通过车站客服中心更新码状态后再进行解约；\n");
        tvPayName.setText(getString(R.string.GzDefaultpaymentmethod));
        // Each row maps signstatus to a label: unsign, signing, signed, cancelling and blacklist
        // each get their own text, and only unsign is drawn in the theme color.
        adapter = new BaseQuickAdapter<GuangZhouPayBean, BaseViewHolder>(R.layout.item_pay_set, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, GuangZhouPayBean item) {
                helper.setText(R.id.tvPayName, item.name);
                // Reset to gray on every bind because rows are recycled; without it a row that
                // once showed an unsign status would keep the theme color.
                helper.setTextColor(R.id.tvPayStatus,getResources().getColor(R.color.font_gray_8));
                if (StringUtils.equals("unsign", item.signstatus)) {
                    helper.setText(R.id.tvPayStatus, "去开通");
                    helper.setTextColor(R.id.tvPayStatus,getResources().getColor(R.color.bg_theme));
                    helper.getView(R.id.ivPay).setVisibility(View.INVISIBLE);
                } else if (StringUtils.equals("signing", item.signstatus)) {
                    helper.setText(R.id.tvPayStatus, "签约中");
                    helper.getView(R.id.ivPay).setVisibility(View.INVISIBLE);
                } else if(StringUtils.equals("signed", item.signstatus)){
                    helper.setText(R.id.tvPayStatus, "已开通");
                    helper.getView(R.id.ivPay).setVisibility(View.INVISIBLE);
                }else if(StringUtils.equals("cancelling", item.signstatus)){
                    helper.setText(R.id.tvPayStatus, "解约中");
                    helper.getView(R.id.ivPay).setVisibility(View.INVISIBLE);
                }else if(StringUtils.equals("blacklist", item.signstatus)){
                    helper.setText(R.id.tvPayStatus, "黑名单");
                    helper.getView(R.id.ivPay).setVisibility(View.INVISIBLE);
                }
            }
        };
        recyPaySet.setLayoutManager(new LinearLayoutManager(mContext));
        recyPaySet.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the row matches the list last passed
                // to showPayList.
                GuangZhouPayBean guangZhouPayBean = (GuangZhouPayBean) adapter.getData().get(position);
                selectedPay = guangZhouPayBean;
                // Only signed and unsign rows trigger an action; a tap on any other status just
                // records selectedPay.
                if (StringUtils.equals(guangZhouPayBean.signstatus , "signed")) {
                    //点击解约
                    new MessageDialog(mContext,getString(R.string.notice),
                            "1.解约审核时间为2天，期间无法使用乘车码或绑定其他支付方式；2.请勿在出闸前操作解约，如果您遇到进闸、出闸问题，可点击乘车码页右上方的“无法进/出站”按钮，按指引操作。"
                            , true, new MessageDialog.OnSelectListener() {
                           @Override
                           public void OnSureClick() {
                               // Cancellation is sent only after the user confirms the dialog.
                               presenter.terminateChannel(guangZhouPayBean.channel);
                           }
                       }).showDialog().setSureValue("确定");
                }else if (StringUtils.equals("unsign", guangZhouPayBean.signstatus )) {
                    //点击去开通
                    if (StringUtils.equals(guangZhouPayBean.channel,"2")){
                        //微信支付
                        new MessageDialog(mContext,getString(R.string.notice),
                                "您即将跳转到微信进行签约，如签约后无法自动返回大都会App，请手动重新打开", false, new MessageDialog.OnSelectListener() {
                            @Override
                            public void OnSureClick() {
                                presenter.fetchAgreement();
                            }
                        }).showDialog();
                    }else {
                        // Any channel other than "2" goes straight to the agreement fetch, with no
                        // notice dialog first.
                        presenter.fetchAgreement();
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id the view binding requires, or binding fails at lookup.
        return R.layout.fragment_pay_set_beijing;
    }

    @Override
    public BasePresenter createPresenter() {
        // Depends on injectDependencies having filled presenter first; attaching lets the
        // presenter's callbacks reach this fragment.
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Wired to layPaySet by the view binding through a debouncing listener; the body does nothing.
     */
    @OnClick(R.id.layPaySet)
    void onClick(View view) {
    }

    @Override
    public void openAgreementPage(String url){
        // Also runs with the empty url the presenter passes when the agreement response can't be
        // parsed, and needsRefresh is still set.
        MetroNavigator.openOpenThirdSureVariant(mContext,url);
        needsRefresh = true;//签约返回跳转后需要刷新状态
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Reloads whether the fragment is being shown or hidden, since visible is not checked. The
        // first call also starts library setup when the presenter holds no app user id yet.
        presenter.loadPayList();
        // After an agreement page was opened, returning here checks whether the account became
        // active, which leads on to city activation and the channel update.
        if (needsRefresh){
            presenter.checkOpenStatus();
        }
    }

    @Override
    public void onError(String apiName) {
        showMsg(apiName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(AppEvents.PayAuthEvent data){
        // Delivered on the main thread; signs the channel of the row last tapped, and the
        // presenter then launches the external signing step for it.
        presenter.startSign(selectedPay.channel);
    }

    @Override
    public void showNotice(String message) {
        // Information-only dialog: it has no listener, and the confirm button is relabelled.
        new MessageDialog(mContext,getString(R.string.notice),
                message, false, null).showDialog().setSureValue(getString(R.string.i_know));
    }
}
