/*
 * Bottom-sheet dialog that lists metro pay types in a RecyclerView, ticks the one saved as the
 * user's current type, and lets the user pick an open type, start opening a closed one, or tap a
 * sequence button. onCreate inflates and binds the layout, places the window, then builds the
 * adapter in initViews, so setPayTypes only takes effect once the dialog has been shown. Row taps
 * on open items and sequence taps go to the PayTypeSwitchListener. Open-button taps navigate
 * through openOpenSure unless a travel is still incomplete. Both close views only dismiss.
 */
package com.app.shanghai.metro.ui.ticket.dialog;

import com.bumptech.glide.Glide;
import abc.util.ToastUtil;
import abc.travel.DayTickGuard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class SwitchMetroPayTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * The activity context from the caller; onCreate casts it to BaseActivity, so callers must
     * pass one, and it also serves navigation, toasts and the layout manager.
     */
    private Context context;
    /**
     * Created in initViews during onCreate and null until then, which is why setPayTypes checks
     * it.
     */
    private BaseQuickAdapter<MetropayType, BaseViewHolder> adapter;
    /**
     * Receives selections and sequence taps; when null, those taps do nothing.
     */
    private PayTypeSwitchListener listener;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.viewClose)
    View viewClose;

    @BindView(R.id.recyView)
    RecyclerView recyclerView;

    public SwitchMetroPayTypeDialog(Context context, PayTypeSwitchListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    private void initViews() {
        ivClose.setOnClickListener(this);
        viewClose.setOnClickListener(this);
        adapter = new BaseQuickAdapter<MetropayType, BaseViewHolder>(R.layout.item_metro_paytype) {
            @Override
            protected void convert(BaseViewHolder helper, MetropayType item) {
                // Binds one row: name and logo come from the item; the open button shows only for
                // items not yet open; the tick and flKoukuan show only on the row whose code
                // equals the saved metro pay type.
                helper.setText(R.id.tvDetaultPayTitle,item.configName);
                ImageView ivLogo = helper.getView(R.id.ivDefaultPayLogo);
                // Taps on tvOpen and tvShunxu go to the item child listener below, not to the row
                // listener.
                helper.addOnClickListener(R.id.tvOpen).addOnClickListener(R.id.tvShunxu);
                Glide.with(mContext)
                        .load(item.logo).into(ivLogo);
                if(item.isOpen){
                    helper.setVisible(R.id.tvOpen,false);
                }else{
                    helper.setVisible(R.id.tvOpen,true);
                }
                // Example: if the saved type is "wechatmetropay", only the row with that code
                // shows ivSelected and flKoukuan; every other row hides both, so a recycled view
                // keeps no stale tick.
                if(StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(),item.code)){
                    helper.setVisible(R.id.ivSelected,true);
                    helper.setVisible(R.id.flKoukuan,true);
                }else{
                    helper.setVisible(R.id.ivSelected,false);
                    helper.setVisible(R.id.flKoukuan,false);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MetropayType item = (MetropayType) adapter.getItem(position);
                // Only open items can be selected; tapping the row of a closed item does nothing,
                // and the user has to use its open button.
                if(item.isOpen){
                    if(listener!=null){
                        listener.onPayTypeSelected(item);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MetropayType item = (MetropayType) adapter.getItem(position);
                switch (view.getId()){
                    case R.id.tvOpen:
                        // Each branch acts only on items not yet open, and while DayTickGuard
                        // reports an incomplete travel it shows a toast and returns instead of
                        // navigating.
                        if(item!=null){
                            if(item.code!=null){
                                // The code picks the number passed to openOpenSure: unionmetropay
                                // gets 2, wechatmetropay gets 3, and any other code gets 1; the
                                // context's simple class name is passed with it.
                                if(item.code.equals("unionmetropay")){
                                    if(!item.isOpen){
                                        if (DayTickGuard.hasIncompleteTravel(context)) {
                                            ToastUtil.show(context.getString(R.string.payset_open_nocompletetravel_tips));
                                            return;
                                        }
                                        MetroNavigator.openOpenSure(context, 2,context.getClass().getSimpleName());
                                    }
                                }else if(item.code.equals("wechatmetropay")){
                                    if(!item.isOpen){                                //微信乘车码
                                        if (DayTickGuard.hasIncompleteTravel(context)) {
                                            ToastUtil.show(context.getString(R.string.payset_open_nocompletetravel_tips));
                                            return;
                                        }
                                        MetroNavigator.openOpenSure(context, 3,context.getClass().getSimpleName());
                                    }
                                }else{
                                    if(!item.isOpen){
                                        if (DayTickGuard.hasIncompleteTravel(context)) {
                                            ToastUtil.show(context.getString(R.string.payset_open_nocompletetravel_tips));
                                            return;
                                        }
                                        MetroNavigator.openOpenSure(context, 1,context.getClass().getSimpleName());
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.tvShunxu:
                        // The sequence tap is forwarded whatever the item's state.
                        if(listener!=null){
                            listener.onSequenceSelected();
                        }
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDivider(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the whole list; a call made before onCreate is dropped because the adapter does not
     * exist yet.
     */
    public void setPayTypes(ArrayList<MetropayType> lists){
        if(adapter!=null){
            adapter.setNewData(lists);
        }
    }

    @Override
    public void onClick(View v) {
        // Both ivClose and viewClose use this handler, so either one just dismisses.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_switch_metropaytype, null));
        // Binding has to come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        // A transparent window background, so only the inflated layout is drawn.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // y is offset by the full display height, width spans the screen and height wraps the
        // content; the new attributes are then applied to the window.
        wl.x = 0;
        //得到当前显示设备的高度
        wl.y = ((BaseActivity) context).getWindowManager().getDefaultDisplay()
                .getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);
        initViews();
    }

    /**
     * Implemented by the host: onPayTypeSelected gets an open item the user tapped, and
     * onSequenceSelected gets the tap on the sequence button.
     */
    public interface PayTypeSwitchListener{
        void onPayTypeSelected(MetropayType type);
        void onSequenceSelected();
    }

}
