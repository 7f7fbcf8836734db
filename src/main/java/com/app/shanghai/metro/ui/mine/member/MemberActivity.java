/*
 * Screen that only inflates activity_menber. Its setup hooks are empty, it sets no action bar
 * content and it returns no presenter, so it shows whatever the layout holds.
 */
package com.app.shanghai.metro.ui.mine.member;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

public class MemberActivity extends BaseActivity{
    @Override
    public int getContentLayout() {
        return R.layout.activity_menber;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setActionBar() {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
