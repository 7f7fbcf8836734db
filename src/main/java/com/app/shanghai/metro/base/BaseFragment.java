/*
 * Gives every screen fragment one lifecycle: view creation runs the setup hooks in a fixed order,
 * and the framework's three visibility signals (hidden changes, resume and pause, pager hints) are
 * merged into dispatchVisible and dispatchInvisible, so subclasses see one pair of callbacks. The
 * first dispatchVisible runs the lazy work once per fragment instance. Rx work is tied to the
 * fragment either through addDisposable, cleared on destroy, or through bindToLifecycle, ended
 * when the view goes. The fragment stays registered on the EventBus from view creation until
 * onDestroy, so LoginEvents reach it even while hidden.
 */
package com.app.shanghai.metro.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.component.HasComponent;
import app.di.ViewInjector;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen fragment. onCreateView inflates getLayoutId, binds the views, injects,
 * takes the presenter from createPresenter, registers on the EventBus, then calls initView,
 * initListeners, initData(arguments) and initData(). Becoming visible (shown, resumed or
 * selected in a pager) calls onVisibilityChanged,
 * with onLazyLoad, refreshData (when made after the host's start, with the network up) and
 * refreshUserInfo (with the saved login state) before the first time; becoming
 * invisible calls onFragmentPause.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Set at the end of the first onCreateView and never reset; until then hide and pager changes
     * are ignored because the views do not exist yet.
     */
    public boolean isInitialized;

    /** True while the fragment is shown to the user. */
    protected boolean visible;

    /** The host activity, as a Context and as the app's BaseActivity. */
    protected Activity mContext;
    protected BaseActivity activity;
    protected View rootView;

    private T mPresenter;
    private Unbinder unbinder;
    /**
     * Set in onDestroy and reported through isDestory().
     */
    private boolean isDestory;
    /**
     * Never reset, so onLazyLoad and the first refreshes run at most once even when the view is
     * recreated on the same instance.
     */
    private boolean lazyLoaded;
    /** True when the host was already resumed at attach: a tab made by a tap after the start. */
    private boolean madeAfterStart;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final PublishSubject<Object> destroyViewSubject = PublishSubject.create();

    public abstract int getLayoutId();

    public void injectDependencies() {
    }

    public T createPresenter() {
        return null;
    }

    public void initView(View view) {
    }

    /**
     * Receives the fragment's arguments.
     */
    public void initData(Bundle bundle) {
    }

    public void initData() {
    }

    /**
     * Called when the fragment becomes visible: shown again after being hidden or selected in a
     * pager (true), or resumed while visible (false).
     */
    public void onVisibilityChanged(boolean visible) {
    }

    public void onFragmentPause() {
    }

    /**
     * Called once, before the first onVisibilityChanged.
     */
    protected void onLazyLoad() {
    }

    /**
     * Page analytics: false when the page starts being seen, true when it ends.
     */
    public void onPageTrack(boolean isPageEnd) {
    }

    public void refreshData() {
    }

    /**
     * Called with the login state on first show, and with the new one whenever a LoginEvent is posted.
     */
    public void refreshUserInfo(boolean isLogin) {
    }

    /**
     * Optional hook for setting up listeners, called after initView.
     */
    public void initListeners() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChanged(AppEvents.LoginEvent event) {
        refreshUserInfo(event.success);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        // Read at attach time: a host not yet resumed gives false, so only fragments added later
        // take the refresh in dispatchVisible.
        madeAfterStart = getActivity().getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.RESUMED);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        injectDependencies();
        mPresenter = createPresenter();
        // EventBus rejects registering the same subscriber twice, and a view recreated on this
        // instance comes back here while still registered, since only onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(rootView);
        initListeners();
        initData(getArguments());
        initData();
        isInitialized = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume counts as becoming visible only for a fragment neither hidden nor off-screen in a
        // pager; changed is false because visibility did not toggle.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same test as onResume, so every visible dispatch from a resume is paired with an
        // invisible one on pause.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show before the view exists are dropped; the first onResume then reports
        // visibility.
        if (!isInitialized) {
            return;
        }
        if (hidden) {
            dispatchInvisible();
        } else {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super stores the new hint, so repeated calls with the same value do
        // nothing.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // A fragment not yet resumed only stores the hint; onResume later reads it through
        // getUserVisibleHint.
        if (!isInitialized || !changed || !isResumed()) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible(true);
        } else {
            dispatchInvisible();
        }
    }

    private void dispatchVisible(boolean changed) {
        visible = true;
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
            // A tab made after the host's start gets the refresh that MainActivity.onNetChange gave
            // the tabs that existed at the start's network event.
            if (madeAfterStart && activity != null && activity.mNetStatus) {
                refreshData();
            }
            // Read from the saved login state, because a LoginEvent posted before this fragment
            // registered never reached it.
            refreshUserInfo(AppUserInfoUitl.getInstance().isLogin());
        }
        // Every visible dispatch starts a page track, matched by the end track in
        // dispatchInvisible.
        onPageTrack(false);
        onVisibilityChanged(changed);
    }

    private void dispatchInvisible() {
        visible = false;
        onPageTrack(true);
        onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emits before unbinding, which ends every stream built with bindToLifecycle while the
        // bound views still exist.
        destroyViewSubject.onNext(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
        // Pairs with the register in onCreateView; the clear then cancels all work added through
        // addDisposable.
        EventBus.getDefault().unregister(this);
        compositeDisposable.clear();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * The injector of the hosting activity, which implements HasComponent. The return type is
     * fixed (not a type variable) so that subclasses extending the raw BaseFragment get a
     * ViewInjector too.
     */
    protected ViewInjector getComponent(Class<ViewInjector> componentType) {
        // Throws ClassCastException when the host does not implement HasComponent or its component
        // is no ViewInjector.
        return componentType.cast(((HasComponent<?>) getActivity()).getComponent());
    }

    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    protected <R> ObservableTransformer<R, R> applySchedulers() {
        // Work runs on the io scheduler and results arrive on the main thread; nothing here ends
        // the stream, so the caller keeps or adds the disposable.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like applySchedulers, and the stream ends when this fragment's view is destroyed.
     */
    protected <R> ObservableTransformer<R, R> bindToLifecycle() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyViewSubject);
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        // activity is null when the host is no BaseActivity, and the call then does nothing; the
        // methods below follow the same rule.
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @Override
    public void showMsg(String msg) {
        if (activity != null) {
            activity.showMsg(msg);
        }
    }

    /**
     * Tells the user that a list has nothing to show, with the given notice.
     */
    public void showEmptyView(String msg) {
        showMsg(msg);
    }

    public void showToast(String msg) {
        if (activity != null) {
            activity.showToast(msg);
        }
    }

    public void showSuccessToast(String msg) {
        if (activity != null) {
            activity.showSuccessToast(msg);
        }
    }

    public void showFailToast(String msg) {
        if (activity != null) {
            activity.showFailToast(msg);
        }
    }

    /**
     * Text with simple HTML markup (colour, bold) for tip labels.
     */
    protected CharSequence formatText(String html) {
        // Null becomes an empty string, so callers can pass missing text.
        return Html.fromHtml(html == null ? "" : html);
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Drops the Rx work this fragment added through addDisposable.
     */
    protected void releaseResources() {
        // Same clear as onDestroy, but the container stays usable, so later addDisposable calls
        // still track their work.
        compositeDisposable.clear();
    }

    @Override
    public void onError(String msg) {
        // This is where ApiCallback's default failure handling lands, shown through the host's
        // message display.
        showMsg(msg);
    }

    @Override
    public Boolean isDestory() {
        return isDestory;
    }
}
