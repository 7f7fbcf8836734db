/*
 * Shows a full-screen list of QR merchants that the user can switch to or open. The list comes
 * from the constructor or setData, and when that is null it falls back to the list saved under
 * "openList" in SharePreferenceUtils. Rows take one of two forms. Interconnection merchants use
 * orgName, status and orgID. Other merchants use merchantName, state and a city-specific
 * placeholder icon. Tapping a row switches the city on the hosting MainActivity or first asks
 * DataService.openUrlInBrowser. The per-row open button routes to one of two MetroNavigator
 * opening screens. The row click casts context to MainActivity, so the dialog must be created with
 * that activity.
 */
package com.app.shanghai.metro.ui.ticket.dialog;

import app.util.ImageLoader2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MerchantQrListDialog extends Dialog implements View.OnClickListener {
    private TextView closeView;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<QrMarchant, BaseViewHolder> adapter;
    /**
     * Holds the constructor or setData list. A null value makes initViews and setData read the
     * saved "openList" instead.
     */
    private List<QrMarchant> merchants;
    private Context context;


    /**
     * dataService and baseCallback are only used when an interconnection row is tapped.
     * baseCallback is handed to the ApiCallback.
     */
    private DataService dataService;
    private View closeArea;
    private BaseView baseCallback;

    /**
     * The constructor only stores its arguments; views and the adapter are built in onCreate
     * through initViews.
     */
    public MerchantQrListDialog(Context context, List<QrMarchant> merchants, DataService dataService, BaseView baseCallback) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.merchants = merchants;
        this.dataService = dataService;
        this.baseCallback = baseCallback;
    }


    /**
     * If both the given list and the saved fallback are null, no adapter is created. The list then
     * stays empty, and later setData calls do nothing to the view.
     */
    private void initViews() {
        closeView = findViewById(R.id.tvClose);
        recyclerView = findViewById(R.id.recyQrList);
        closeArea = findViewById(R.id.viewClose);
        closeView.setOnClickListener(this);
        closeArea.setOnClickListener(this);
        if (merchants == null) {
            merchants = SharePreferenceUtils.getList("openList", QrMarchant.class);
        }
        if (merchants != null) {
            adapter = new BaseQuickAdapter<QrMarchant, BaseViewHolder>(
                    R.layout.item_qr_list, merchants) {
                @Override
                protected void convert(BaseViewHolder helper, QrMarchant item) {
                    // Interconnection rows show orgName and load imageUrl with no placeholder.
                    if (item.isInterconnection) {
                        helper.setText(R.id.tvDesc, item.orgName);
                        ImageLoader2.load(mContext, (ImageView) helper.getView(R.id.ivType), item.imageUrl);

                        // A status of 1 means already opened. The open button is hidden, and the
                        // check mark shows only for the merchant whose merchantId equals the
                        // current QR type. Any other status shows the open button and registers
                        // its child click. merchantId is dereferenced here, so each item needs
                        // one.
                        if (item.status == 1) {
                            helper.setVisible(R.id.tvOpen, false)
                                    .setText(R.id.tvDescStatus, R.string.has_open);
                            if (item.merchantId.equals(AppUserInfoUitl.getInstance().getCurrentQrType())) {
                                helper.setVisible(R.id.ivOpened, true);
                            } else {
                                helper.setVisible(R.id.ivOpened, false);
                            }
                        } else {
                            helper.setVisible(R.id.tvOpen, true)
                                    .setVisible(R.id.ivOpened, true)
                                    .setText(R.id.tvDescStatus, R.string.no_open);
                            helper.addOnClickListener(R.id.tvOpen);
                        }
                    } else {
                        // For other rows, the placeholder is chosen by comparing merchantId with
                        // each CityCode's code as text; the first match wins. An id that matches
                        // none loads no image and leaves ivType as it was.
                        helper.setText(R.id.tvDesc, item.merchantName);
                        if (item.merchantId.equals(CityCode.CityCodeSh.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_metro,
                                    R.drawable.icon_metro);
                        } else if (item.merchantId.equals(CityCode.CityCodeNb.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_nbmetro,
                                    R.drawable.icon_nbmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeHz.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_hzmetro,
                                    R.drawable.icon_hzmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeWz.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_wzmetro,
                                    R.drawable.icon_wzmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeXm.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_xmmetro,
                                    R.drawable.icon_xmmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeHf.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_hfmetro,
                                    R.drawable.icon_hfmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeNj.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_njmetro,
                                    R.drawable.icon_njmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeSz.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_szmetro,
                                    R.drawable.icon_szmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeQd.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_qdmetro,
                                    R.drawable.icon_qdmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeWx.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_wxmetro,
                                    R.drawable.icon_wxmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeCz.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_szmetro,
                                    R.drawable.icon_szmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeBj.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_bjmetro,
                                    R.drawable.icon_bjmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeDl.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_szmetro,
                                    R.drawable.icon_szmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeGz.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_gzmetro,
                                    R.drawable.icon_gzmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeCq.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_cqmetro,
                                    R.drawable.icon_cqmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeTj.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.icon_tjmetro,
                                    R.drawable.icon_tjmetro);
                        } else if (item.merchantId.equals(CityCode.CityCodeWh.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.wuhan_metro_logo,
                                    R.drawable.wuhan_metro_logo);
                        } else if (item.merchantId.equals(CityCode.CityCodeHHHT.getCityCode() + "")) {
                            ImageLoader2.loadWithPlaceholder(mContext,
                                    (ImageView) helper.getView(R.id.ivType), item.imageUrl, R.drawable.huhehaote_logo,
                                    R.drawable.huhehaote_logo);
                        }


                        // For these rows, the boolean state plays the role that status 1 plays for
                        // interconnection rows, with the same button and check-mark rules.
                        if (item.state) {
                            helper.setVisible(R.id.tvOpen, false)
                                    .setText(R.id.tvDescStatus, R.string.has_open);

                            if (item.merchantId.equals(AppUserInfoUitl.getInstance().getCurrentQrType())) {
                                helper.setVisible(R.id.ivOpened, true);
                            } else {
                                helper.setVisible(R.id.ivOpened, false);
                            }
                        } else {
                            helper.setVisible(R.id.tvOpen, true)
                                    .setVisible(R.id.ivOpened, true)
                                    .setText(R.id.tvDescStatus, R.string.no_open);
                            helper.addOnClickListener(R.id.tvOpen);
                        }
                    }


                }
            };

            // This only fires for tvOpen, which is registered only on rows that are not yet open.
            // Without a logged-in user nothing happens. The merchant whose code matches CityCodeNj
            // goes to openThridOpenRiding, and every other merchant goes to
            // openThirdCityCommonOpen.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter helper, View view, int position) {
                    if (AppUserInfoUitl.getInstance().getUserInfo() == null) {
                        return;
                    }
                    QrMarchant merchant = (QrMarchant) helper.getData().get(position);
                    if (!StringUtils.equals(CityCode.CityCodeNj.getCityCode() + "", merchant.merchantId)) {
                        MetroNavigator.openThirdCityCommonOpen(context, merchant);
                    } else {
                        MetroNavigator.openThridOpenRiding(context, merchant);
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter helper, View view, int position) {
                    // helper.getData() is the list last given to the adapter, so position indexes
                    // the row as it is shown.
                    QrMarchant qrMarchant = (QrMarchant) helper.getData().get(position);
                    if (qrMarchant.isInterconnection) {
                        // An unopened interconnection row, with status 0, ignores the tap; the
                        // user must use its open button instead. Any other status asks the service
                        // before switching.
                        if (qrMarchant.status == 0) {
                            return;
                        }
                        // The dialog closes only when the callback succeeds. On a failed call it
                        // stays open, and the outcome is left to ApiCallback and baseCallback.
                        dataService.openUrlInBrowser(context, qrMarchant.orgID,
                                new ApiCallback<Boolean>(baseCallback) {
                                    @Override
                                    protected void onSuccess(Boolean isSuccess) {
                                        // True switches the city on the MainActivity. False sends
                                        // the user to the common opening screen for that merchant.
                                        if (isSuccess) {
                                            ((MainActivity) context).switchCity(qrMarchant);
                                        } else {
                                            MetroNavigator.openThirdCityCommonOpen(context, qrMarchant);
                                        }
                                        MerchantQrListDialog.this.dismiss();
                                    }
                                });
                    } else {
                        // For other merchants, only a row whose state is true switches the city,
                        // but the dialog closes in both cases.
                        if (qrMarchant.state) {
                            ((MainActivity) context).switchCity(qrMarchant);
                        }
                        MerchantQrListDialog.this.dismiss();
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A HorizontalDivider separates the rows in the list.
            recyclerView.addItemDecoration(new HorizontalDivider(context));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Stores the list and refreshes the adapter, rereading "openList" when the list is null.
     * Before onCreate the adapter is null, so only the field changes, and initViews picks it up
     * later.
     */
    public void setData(List<QrMarchant> merchants) {
        this.merchants = merchants;
        if (adapter != null) {
            List<QrMarchant> list;
            if (merchants == null) {
                list = SharePreferenceUtils.getList("openList", QrMarchant.class);
            } else {
                list = merchants;
            }
            adapter.setNewData(list);
        }
    }

    /**
     * tvClose and viewClose are the only views given this listener, so any click here dismisses
     * without checking the id.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_switch, null));
        // A transparent background and a match_parent window let the dialog_switch layout,
        // including viewClose, fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }


}
