/*
 * Activity with no presenter and with empty data, injector, view and action bar hooks. Its rpc
 * method finds the framework RpcService, asks it for a MetroApiService proxy, and calls
 * getAppBanner for the home page on a new thread, logging the response's toString.
 */
package com.app.shanghai.metro.ui.test;

import android.util.Log;
import android.view.View;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.data.MetroApiService;
import com.app.shanghai.metro.input.GetAppBanner;

public class TestRpcActivity extends BaseActivity {
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_test_rpc;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setActionBar() {

    }


    public void rpc(View view) {
        // The service is looked up by its interface's class name and cast. A missing service would
        // make the next line fail on null.
        RpcService rpcService = (RpcService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        final MetroApiService service = rpcService.getRpcProxy(MetroApiService.class);
        // The proxy call runs on a separate thread because Android forbids network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument is a pipe-separated list naming banner, ad, special and
                // notice.
                GetAppBanner b = new GetAppBanner("home","banner|ad|special|notice","");
                Log.e("a", service.getAppBanner(b).toString());
            }
        }).start();

    }
}
