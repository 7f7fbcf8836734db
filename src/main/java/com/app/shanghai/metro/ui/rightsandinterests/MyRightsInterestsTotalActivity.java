/*
 * Hub screen that opens either the rights list or the card package, and hides the card-list image
 * unless the user's state and current city allow it.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

public class MyRightsInterestsTotalActivity extends BaseActivity {

    @BindView(R.id.ivCardList)
    ImageView ivCardList;

    @Override
    public void initInjector() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The card list stays visible only when user info exists, isOpenMetropay is true, and the
        // current city is null or has merchantId "100002"; any failing check hides it.
        if (AppUserInfoUitl.getInstance().getUserInfo() == null) {
            ivCardList.setVisibility(View.GONE);
        }
        if (AppUserInfoUitl.getInstance().getUserInfo() != null && !AppUserInfoUitl.getInstance().isOpenMetropay()) {
            ivCardList.setVisibility(View.GONE);
        }
        QrMarchant qrMarchant = AppUserInfoUitl.getInstance().getCurrentCity();
        // A null current city skips the merchant check, leaving visibility as the two earlier
        // checks set it.
        if (qrMarchant != null) {
            if (!StringUtils.equals(qrMarchant.merchantId, "100002")){
                ivCardList.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Myrightsandinterests));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_myright_total;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }



    /**
     * Both handlers are public void and take a View, the signature an XML onClick attribute
     * requires.
     */
    public void MyRight(View view){
        MetroNavigator.openMyRightsInterests(this);
    }

    public void CardList(View view){
        MetroNavigator.openCardPackage(MyRightsInterestsTotalActivity.this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        //触发
        FloatViewManager.getInstance().refresh();
    }

}
