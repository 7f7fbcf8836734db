/*
 * Abstract base screen that runs a fixed setup sequence in onCreate, then hands control to
 * subclass hooks for layout, injection, presenter, title bar, views, map and data. Around that it
 * keeps shared per-screen state: the view binding, the chosen presenter, a manager for RxJava
 * subscriptions, the loading dialog and the isStop/isPause flags that event handlers read.
 * EventBus delivers network, configuration and train-arrival events on the main thread between
 * registration in onCreate and unregistration in onDestroy. It watches for screenshots while
 * resumed and attaches the floating view between onStart and onStop. On touch-down it hides the
 * keyboard when the touch falls outside the focused text field. It also forces the font scale to 1
 * and supplies title-bar, toast and Dagger injector helpers.
 */
package com.app.shanghai.metro.base;

import app.di.AppComponent;
import app.di.DaggerAppComponent;
import abc.component.AppComponentImpl;
import app.di.ViewInjector;

import abc.util.ActivityBinder;
import abc.util.ActivityCloser;
import org.reactivestreams.Subscription;
import abc.util.ToastUtil;
import abc.module.AppModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.antui.utils.PublicResources;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.widget.LoadingDialog;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.rx.DisposableManager;
import com.app.shanghai.metro.utils.ActivityManagerA;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.ScreenDialog;
import com.github.piasy.rxscreenshotdetector.RxScreenshotDetector;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BasePresenter> extends BaseFragmentActivity {

    /**
     * Title bar text views are looked up by id each time a title helper runs, not bound once, so
     * they stay null until one of those helpers is called.
     */
    TextView mTvLeftTitle;
    protected TextView mTvRightTitle;
    protected TextView mTvCenterTitle;

    /**
     * Holds whatever setPresenter returned; a null return leaves it null, and onDestroy then skips
     * detachView.
     */
    private T mBasePresenter;
    /**
     * True from onStop until the next onStart; arrival reminders and the screenshot dialog are
     * suppressed while it is set.
     */
    private boolean isStop;
    /**
     * loading框
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Seeded from NetUtil in onCreate just before initData, then updated by NetStatusEvent.
     */
    public boolean mNetStatus;
    /**
     * False after onResume and true after onPause, so it marks a screen that is not in the
     * foreground.
     */
    protected boolean isPause;
    /**
     * Assigned in onCreate; the three styled toast helpers pass it, so they rely on onCreate
     * having run.
     */
    protected BaseActivity mActivity;
    /**
     * Created on the first qualifying screenshot and reused afterwards; onStop dismisses it.
     */
    private ScreenDialog screenDialog;
    private Disposable screenshotDisposable;

    /**
     * Bound in onCreate after setContentView and released first in onDestroy.
     */
    private Unbinder mUnBinder;

    /**
     * 管理rx订阅
     */
    DisposableManager observerResourceManager = new DisposableManager();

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

    /**
     * Optional hook that receives the saved state; it runs after initView and before mNetStatus is
     * read and initData runs.
     */
    public void initMap(Bundle savedInstanceState) {
    }

    /**
     * Last step of onCreate; by then the views, presenter, EventBus registration and mNetStatus
     * are all in place.
     */
    public abstract void initData();

    /**
     * Called after the presenter is stored and before initView.
     */
    public abstract void setActionBar();

    /**
     * Called once in onCreate right after initInjector, so anything injected there can be
     * returned.
     */
    public abstract T setPresenter();

    /**
     * Called only when a NetStatusEvent reports a connection; losing the connection does not call
     * it.
     */
    public void onNetChange() {
    }

    /**
     * First step of onCreate, before the layout is set; empty unless a subclass overrides it.
     */
    protected void keepScreenOn() {

    }

    /**
     * Returns the activity itself, while getContext below returns the application context; code
     * that needs an activity-bound context should use this one.
     */
    public Context context() {
        return this;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Moves subscription work to the io scheduler and delivery to the main thread, for use with
     * compose on a Flowable; the method's own type parameter hides the class's presenter type.
     */
    public <T> FlowableTransformer<T, T> applySchedulers() {
        return flowable -> flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> ObservableTransformer<T, T> applySchedulersObserval() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 把输入类添加到该界面的管理器上。这样可以在界面销毁时统一处理资源释放
     */
    public void addResource(Disposable disposable) {
        // Disposables added here are handled by clearResourceOnDestroy, which onDestroy calls
        // after unregistering from EventBus.
        observerResourceManager.add(disposable);
    }

    /**
     * 取消管理
     */
    public void removeResource(Disposable disposable) {
        observerResourceManager.remove(disposable);
    }

    /**
     * 添加rx异步任务处理到管理器
     */
    public void addResource(Subscription resourceHandler) {
        // Flowable subscriptions are tracked through addHandle/removeHandle, separately from the
        // Disposable overloads.
        observerResourceManager.addHandle(resourceHandler);
    }

    /**
     * 取消管理
     */
    public void removeResource(Subscription resourceHandler) {
        observerResourceManager.removeHandle(resourceHandler);
    }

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
        // Any non-zero status counts as connected. For example, status 0 gives false and skips
        // onNetChange, while status 1 gives true and calls it.
        mNetStatus = event.status != 0;
        if (mNetStatus) {
            onNetChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusChange(AppEvents.ConfigChangeEvent event) {
        // Only repeats the SharePreferenceUtils.getInstance call that onCreate makes with this
        // activity.
        SharePreferenceUtils.getInstance(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindDialog(TrainDetail trainDetail) {
        // Reminders that arrive while the screen is stopped are dropped.
        if (!isStop) {
            // Type 1 uses the arriveTips text and every other type uses stationarriveTips; both
            // format endStationName into the message.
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
    public Resources getResources() {
        // Runs on every resource lookup, so a non-default system font scale is reset to 1 before
        // each access, and text size ignores the system font-size setting.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1) {
                configuration.fontScale = 1; //设置默认
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views can only be bound after setContentView, initInjector precedes
        // setPresenter, and mNetStatus is read just before initData so initData sees the current
        // state.
        super.onCreate(savedInstanceState);
        keepScreenOn();
        ActivityManagerA.getInstance().addActivity(this);
        AppLanguageUtils.changeAppLanguage(this, SharePreferenceUtils.getString("language"));
        setContentView(getContentLayout());
        mActivity = this;
        doFloating();
        SharePreferenceUtils.getInstance(this);
        ActivityBinder.bind(this);
        mUnBinder = ButterKnife.bind(this);
        initInjector();
        initPresenter(setPresenter());
        // From here until onDestroy the @Subscribe methods receive events on the main thread.
        EventBus.getDefault().register(this);
        setActionBar();
        initView();
        initMap(savedInstanceState);
        mNetStatus = NetUtil.isNetworkConnected(this);
        initData();
    }

    /**
     * The test uses getClass().toString(), so any class whose name contains MainActivity gets no
     * floating view. When a user is logged in, that user's coupon is passed to the floating view,
     * and any exception is swallowed so creation continues.
     */
    public void doFloating() {
        try {
            // 添加悬浮组件
            if (!getClass().toString().contains("MainActivity")) {
                FloatViewManager.getInstance().show(getApplicationContext());
            }
            if (AppUserInfoUitl.getInstance().isLogin()) {
                FloatViewManager.getInstance().setCoupon(AppUserInfoUitl.getInstance().getUserCoupon());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screenshot detection needs storage read access to the new image file, so it starts only
        // when the permission is held; the subscription is not added to the resource manager but
        // is disposed in onPause, so at most one is active and only while the screen is resumed.
        if (new RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            screenshotDisposable = RxScreenshotDetector.start(this).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(final String s) {
                            try {
                                // A screenshot taken while finishing shows no dialog, but the
                                // analytics event below is still sent.
                                if (!isFinishing() && !isStop) {
                                    File file = new File(s);
                                    if (screenDialog == null) {
                                        screenDialog = new ScreenDialog(BaseActivity.this, s);
                                    }
                                    // The dialog appears only for files larger than 10240 bytes
                                    // and only when it is not already showing. For example, a
                                    // 9000-byte screenshot is skipped, and a second screenshot
                                    // taken while the dialog is open is not displayed.
                                    if (!screenDialog.isShowing() && file.length() > 10240L) {
                                        screenDialog.setImage(s);
                                        screenDialog.show();
                                    }
                                }
                            } catch (Exception e) {
                            }
                            MobUtil.screenShot(BaseActivity.this, "截屏");
                        }
                    });
        }
        MobclickAgent.onResume(this);
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        isPause = true;
        if (screenshotDisposable != null) {
            screenshotDisposable.dispose();
            screenshotDisposable = null;
        }
    }

    /**
     * 初始化P层
     */
    private void initPresenter(T t) {
        if (t != null) {
            this.mBasePresenter = t;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Uses the same MainActivity name test as doFloating, but onStop detaches for every
        // activity.
        if (!getClass().toString().contains("MainActivity")) {
            FloatViewManager.getInstance().attach(this);
        }
        isStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
        /**剥离悬浮窗**/
        FloatViewManager.getInstance().detach(this);
        // Dismissing keeps the screenshot dialog from outliving the visible screen; the instance
        // is kept for reuse.
        if (screenDialog != null) {
            screenDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown releases the bindings, closes through ActivityCloser, hides any loading dialog,
        // detaches the presenter, unregisters from EventBus and finally clears tracked
        // subscriptions.
        mUnBinder.unbind();
        ActivityCloser.close(this);
        hideLoading();
        if (this.mBasePresenter != null) {
            // This is the only place the flag is set, so a screen whose setPresenter returned null
            // keeps reporting false from isDestory().
            isDestory = true;
            this.mBasePresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        clearResourceOnDestroy();
    }

    /**
     * Dagger2
     *
     * @return AppComponent （全局对象的注入器）
     */
    private AppComponent getApplicationComponent() {
        AppComponent appComponent;
        // Builds a fresh component from the application context when the app singleton or its base
        // component is unavailable; otherwise it reuses the shared one.
        if (MyApp.getInstance() == null || MyApp.getBaseComponent() == null) {
            appComponent = DaggerAppComponent.builder()
                    .applicationModule(new abc.module.ApplicationModule(getApplicationContext()))
                    .build();
        } else {
            appComponent = MyApp.getBaseComponent();
        }
        return appComponent;
    }

    /**
     * Dagger2
     *
     * @return AppModule  （当前Activity对象的注入器）
     */
    private AppModule getActivityModule() {
        // Returns a new module on each call, bound to this activity.
        return new AppModule(this);
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its window
     * bounds; strict comparisons make a touch exactly on an edge count as outside. For example, a
     * field at left 100, top 200, width 300 and height 50 spans x 100–400 and y 200–250, so a
     * touch at (50, 220) returns true.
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
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, and the event always continues to super, so hiding the
        // keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 提供 Dagger2 注入的管理者，用于全局搜索注入到目标对象
     */
    protected ViewInjector getDataServiceComponent() {
        // Builds a new injector on each call, combining the application-wide component with a
        // module for this activity.
        return AppComponentImpl.builder()
                .appDependencies(getApplicationComponent())
                .appModule(getActivityModule())
                .build();
    }

    /**
     * If the layout has no tvLeftTitle, findViewById returns null and the resulting exception is
     * swallowed, so the call does nothing.
     */
    protected void setActivityLeft(String left, View.OnClickListener onClickListener) {
        try {
            mTvLeftTitle = (TextView) findViewById(R.id.tvLeftTitle);
            mTvLeftTitle.setText(left);
            mTvLeftTitle.setOnClickListener(onClickListener);
        } catch (Exception e) {
        }
    }

    /**
     * Only NullPointerException is caught, so a missing tvRightTitle is ignored, but a view of
     * another type still throws ClassCastException.
     */
    public void setActivityRight(String right) {
        try {
            mTvRightTitle = (TextView) findViewById(R.id.tvRightTitle);
            mTvRightTitle.setText(right);
        } catch (NullPointerException e) {
        }

    }

    /**
     * Handler for the default title back button: closes through ActivityCloser, then finishes.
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
     * The given context builds the intent, but this activity starts it.
     */
    public void invoke(Context context, Class clazz) {
        startActivity(new Intent(context, clazz));
    }

    public <T extends View> T findView(int viewId) {
        // The cast is unchecked, so a wrong target type fails at the caller's assignment with
        // ClassCastException.
        return (T) findViewById(viewId);
    }

    /**
     * 打开loading加载条
     */
    public void showLoading() {
        // Posted to the UI thread so it can be called from background threads; the dialog is
        // created once and keeps its first message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(BaseActivity.this, getString(R.string.loading));
                }
                mLoadingDialog.show();
            }
        });
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public void showToast(int msg) {
        ToastUtil.show(msg);
    }

    public void onError(String msg) {
        showMsg(msg);
    }

    public void showMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 打开loading加载条
     */
    public void showLoading(boolean isShow) {
        // Runs on the calling thread, so it must be called from the main thread. The cancelable
        // setting is applied only when this call creates the dialog, so isShow is ignored once any
        // showLoading variant has made one.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, getString(R.string.loading));
            mLoadingDialog.setCancelable(isShow);
        }
        mLoadingDialog.show();
    }

    /**
     * 打开loading加载条
     */
    public void showLoading(String msg) {
        // The message is used only when this call creates the dialog; an existing dialog keeps its
        // earlier text.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, msg);
        }
        mLoadingDialog.show();
    }

    public void showLoading(String msg, boolean isShow) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, msg);
            mLoadingDialog.setCancelable(isShow);
        }
        mLoadingDialog.show();
    }

    private boolean isDestory;

    public Boolean isDestory() {
        return isDestory;
    }

    /**
     * 关闭loading加载条
     */
    public void hideLoading() {
        // Posted to the UI thread; exceptions from dismiss are swallowed, and nothing happens when
        // no dialog exists or it is hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 设置标题
     */
    public void setActivityTitle(String title) {
        // Wires the left title to onBackClick, so tapping it closes the screen. Without
        // tvLeftTitle the exception comes before the center text is set.
        try {
            mTvLeftTitle = (TextView) findViewById(R.id.tvLeftTitle);
            mTvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
            mTvLeftTitle.setOnClickListener(view -> onBackClick(view));
            mTvCenterTitle.setText(title);
        } catch (Exception e) {
        }
    }

    protected void setActivityTitle(String title, View.OnClickListener onClickListener) {
        try {
            mTvLeftTitle = (TextView) findViewById(R.id.tvLeftTitle);
            mTvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
            mTvLeftTitle.setOnClickListener(onClickListener);
            mTvCenterTitle.setText(title);
        } catch (Exception e) {
        }
    }

    /**
     * @param title
     * @Description: 设置标题不需要finish
     */
    public void setActivityTitleNoFinish(String title) {
        try {
            // Sets only the center text and leaves the left title's click handling untouched.
            mTvCenterTitle = (TextView) findViewById(R.id.tvCenterTitle);
            mTvCenterTitle.setText(title);
        } catch (Exception e) {
        }
    }


    protected void setActivityLeft(Drawable left, String title, View.OnClickListener onClickListener) {
        try {
            mTvLeftTitle = (TextView) findViewById(R.id.tvLeftTitle);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size; a null drawable throws, and the exception is swallowed.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            mTvLeftTitle.setCompoundDrawables(left, null, null, null);
            mTvLeftTitle.setText(title);
            mTvLeftTitle.setOnClickListener(onClickListener);
        } catch (NullPointerException e) {
        }
    }

    public void setActivityRight(String title, View.OnClickListener onClickListener) {
        try {
            mTvRightTitle = (TextView) findViewById(R.id.tvRightTitle);
            mTvRightTitle.setText(title);
            mTvRightTitle.setOnClickListener(onClickListener);
        } catch (NullPointerException e) {
        }
    }

    protected void setActivityRightImg(Drawable right, View.OnClickListener onClickListener) {
        try {
            mTvRightTitle = (TextView) findViewById(R.id.tvRightTitle);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            // The image goes into the left compound slot of the right title view.
            mTvRightTitle.setCompoundDrawables(right, null, null, null);
            mTvRightTitle.setOnClickListener(onClickListener);
        } catch (Exception e) {
        }
    }

    /**
     * 右侧文字
     *
     * @param str
     */
    protected void setActivityRight(String str, int color, View.OnClickListener onClickListener) {
        try {
            mTvRightTitle = (TextView) findViewById(R.id.tvRightTitle);
            mTvRightTitle.setText(str);
            // The color argument is a resource id, resolved through the overridden getResources.
            mTvRightTitle.setTextColor(getResources().getColor(color));
            mTvRightTitle.setOnClickListener(onClickListener);
        } catch (NullPointerException e) {
        }

    }

    public void showFailToast(String message) {
        // All three styled toasts pass mActivity and differ only in the PublicResources style
        // constant.
        AUToast.showToastWithSuper(mActivity, PublicResources.Toast_False, message, 0);
    }

    public void showWarnToast(String message) {
        AUToast.showToastWithSuper(mActivity, PublicResources.Toast_Warn, message, 0);
    }

    public void showSuccessToast(String message) {
        AUToast.showToastWithSuper(mActivity, PublicResources.Toast_OK, message, 0);
    }

}
