/*
 * Abstract base screen with the same onCreate hook sequence and lifecycle wiring as BaseActivity
 * but fewer helpers: view binding, presenter, EventBus handlers, floating view, screenshot dialog
 * and keyboard hiding on outside touches. Unlike BaseActivity, it shows and attaches the floating
 * view for every subclass and calls initView before setActionBar. It also reads connectivity from
 * NetworkUtils, shows the screenshot dialog for files of any size, and dismisses the loading
 * dialog on the calling thread.
 */
package com.app.shanghai.metro.base;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import abc.util.ActivityBinder;
import abc.util.ActivityCloser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.mobile.common.transport.utils.NetworkUtils;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.widget.LoadingDialog;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.rx.DisposableManager;
import com.app.shanghai.metro.utils.ActivityManagerA;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.ScreenDialog;
import com.github.piasy.rxscreenshotdetector.RxScreenshotDetector;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivityNoLanguage<T extends BasePresenter> extends BaseFragmentActivity {

    /**
     * Looked up by id in the title helpers; null until one of them runs.
     */
    TextView leftTitle;
    TextView centerTitle;
    private Unbinder unbinder;
    /**
     * Set only when setPresenter returns non-null; onDestroy detaches it when present.
     */
    private T basePresenter;
    /**
     * True between onStop and the next onStart; it gates the reminder and screenshot dialogs.
     */
    private boolean isStop;
    /**
     * loading框
     */
    private LoadingDialog loadingDialog;

    /**
     * 绑定界面布局文件
     *
     * @return 布局id
     */
    public abstract int getContentLayout();

    /**
     * 初始化注入器
     */
    public abstract void initInjector();

    /**
     * 初始化界面
     */
    public abstract void initView();

    public void initMap(Bundle savedInstanceState) {
    }

    public abstract void initData();

    public abstract void setActionBar();

    public abstract T setPresenter();

    public void onNetChange() {
    }

    protected void keepScreenOn() {

    }

    /**
     * Seeded in onCreate from NetworkUtils.getNetworkType, where type 0 is treated as
     * disconnected, then updated by NetStatusEvent.
     */
    public boolean mNetStatus;

    /**
     * 管理rx订阅
     */
    DisposableManager observerResourceManager = new DisposableManager();

    /**
     * 退出时清除所有管理的事务
     */
    public void clearResourceOnDestroy() {
        observerResourceManager.clear();
    }

    /**
     * 设置网络状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusChange(AppEvents.NetStatusEvent event) {
        // A non-zero status means connected, and onNetChange runs only then; for example, status 0
        // only clears the flag.
        mNetStatus = event.status != 0;
        if (mNetStatus) {
            onNetChange();
        }
    }
    private ScreenDialog screenDialog;
    private Disposable screenshotDisposable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusChange(AppEvents.ConfigChangeEvent event) {
        // Repeats the SharePreferenceUtils.getInstance call that onCreate makes.
        SharePreferenceUtils.getInstance(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindDialog(TrainDetail trainDetail) {
        if (!isStop) {
            // Type 1 selects arriveTips and any other type selects stationarriveTips, each
            // formatted with endStationName; nothing is shown while stopped.
            if (trainDetail.type == 1) {
                MessageDialog messageDialog = new MessageDialog(this, getString(R.string.notice), String.format(getString(R.string.arriveTips), trainDetail.endStationName), false, null);
                messageDialog.show();
            } else {
                MessageDialog messageDialog = new MessageDialog(this, getString(R.string.notice), String.format(getString(R.string.stationarriveTips), trainDetail.endStationName), false, null);
                messageDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Here initView runs before setActionBar, so setActionBar can use views prepared in
        // initView; mNetStatus is read just before initData.
        super.onCreate(savedInstanceState);
        keepScreenOn();
        ActivityManagerA.getInstance().addActivity(this);
        AppLanguageUtils.changeAppLanguage(this, SharePreferenceUtils.getString("language"));
        setContentView(getContentLayout());
        // Shown for every subclass, with no MainActivity exception and no coupon update.
        FloatViewManager.getInstance().show(getApplicationContext());
        SharePreferenceUtils.getInstance(this);
        ActivityBinder.bind(this);
        unbinder = ButterKnife.bind(this);
        initInjector();
        initPresenter(setPresenter());
        EventBus.getDefault().register(this);
        initView();
        setActionBar();
        initMap(savedInstanceState);
        mNetStatus = NetworkUtils.getNetworkType(this) != 0;
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Detection starts only when storage permission is held, and the subscription lasts until
        // onPause.
        if (new RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            screenshotDisposable = RxScreenshotDetector.start(this).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(final String s) {
                            try {
                                if (!isFinishing() && !isStop) {
                                    if (screenDialog == null) {
                                        screenDialog = new ScreenDialog(BaseActivityNoLanguage.this, s);
                                    }
                                    // There is no file-size check here, so any screenshot shows
                                    // the dialog unless it is already open; the analytics call
                                    // below runs for every event.
                                    if (!screenDialog.isShowing()) {
                                        screenDialog.setImage(s);
                                        screenDialog.show();
                                    }
                                }
                            }catch (Exception e){}
                            MobUtil.screenShot(BaseActivityNoLanguage.this,"截屏");
                        }
                    });
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing here leaves at most one detector subscription, and none while paused.
        if (screenshotDisposable != null) {
            screenshotDisposable.dispose();
            screenshotDisposable = null;
        }
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化P层
     */
    private void initPresenter(T t) {
        if (t != null) {
            this.basePresenter = t;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatViewManager.getInstance().attach(this);
        isStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
        /**剥离悬浮窗**/
        FloatViewManager.getInstance().detach(this);
        // Keeps the screenshot dialog from staying over a stopped screen; the instance is reused
        // later.
        if (screenDialog!=null) {
            screenDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ActivityCloser.close(this);
        hideLoading();
        // No destroyed flag is kept here; the presenter is detached whenever one was set.
        if (this.basePresenter != null) {
            this.basePresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        clearResourceOnDestroy();
    }

    /**
     * True only for a focused EditText when the touch falls outside its window bounds, with edges
     * counting as outside. For example, for a field spanning x 0–200, a touch at x 200 returns
     * true.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    //收起软键盘
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is examined, and the event always continues to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * A missing tvLeftTitle throws NullPointerException, which is swallowed.
     */
    protected void setActivityLeft(String left, View.OnClickListener onClickListener) {
        try {
            leftTitle = (TextView) findViewById(R.id.tvLeftTitle);
            leftTitle.setText(left);
            leftTitle.setOnClickListener(onClickListener);
        } catch (Exception e) {
        }
    }

    /**
     * Closes through ActivityCloser, then finishes.
     */
    private void onBackClick(View view) {
        ActivityCloser.close(this);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 关闭loading加载条
     */
    public void hideLoading() {
        // Runs on the calling thread, unlike the BaseActivity version, and does nothing while
        // loadingDialog is null.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }



    /**
     * 设置标题
     */
    protected void setActivityTitle(String title) {
        // The left title closes the screen through onBackClick. If tvLeftTitle is absent, the
        // exception also stops the center text from being set.
        try {
            leftTitle = (TextView) findViewById(R.id.tvLeftTitle);
            centerTitle = (TextView) findViewById(R.id.tvCenterTitle);
            leftTitle.setOnClickListener(view -> onBackClick(view));
            centerTitle.setText(title);
        } catch (Exception e) {
        }
    }

}
