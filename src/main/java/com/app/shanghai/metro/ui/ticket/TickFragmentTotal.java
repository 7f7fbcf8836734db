/*
 * Fragment shell with a ButterKnife-bound ViewPager. Every overridden hook is empty, getLayoutId
 * returns 0 and createPresenter returns null.
 */
package com.app.shanghai.metro.ui.ticket;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;

public class TickFragmentTotal extends BaseFragment {
    /**
     * TickFragmentTotal_ViewBinding assigns this field directly and clears it on unbind, so it
     * cannot be private.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void injectDependencies() {

    }

    @Override
    public void initListeners() {


    }

    @Override
    public void initView(View view) {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
