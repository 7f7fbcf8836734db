/*
 * Entry menu for self-service ticket replacement. The two bound views open the entry-side and
 * exit-side replacement screens through MetroNavigator, and the activity uses no presenter.
 */
package com.app.shanghai.metro.ui.bomXiaMen;

import android.view.View;

import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

public class BomXiaMenActivity extends BaseActivity {

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initInjector() {
        // Unlike the two replacement screens, this one has the data service component inject it.
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {

    }

    @OnClick
    void onClick(View view) {
        // Ids other than vIn and vOut are ignored.
        switch (view.getId()) {
            case R.id.vIn:
                MetroNavigator.openBomInXiaMen(this);
                break;
            case R.id.vOut:
                MetroNavigator.openBomOutXiaMen(this);
                break;
        }
    }

    @Override
    public void initData() {


    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Selfhelpticketingupdate));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bom_xiamen;
    }

}
