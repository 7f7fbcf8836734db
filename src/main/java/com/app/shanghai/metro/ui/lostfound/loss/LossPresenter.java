/*
 * Drives the lost-item report form: it loads item categories and subcategories, metro lines and
 * the stations of a chosen line, and the user's contact details, and it submits the finished apply
 * request. Each method calls view.showLoading() and then a DataService call. That call's callback
 * later pushes the result or an error message back to the view, so responses arrive after the
 * method has returned. Lines go through loadLinesFromCache, which falls back to requestLines and
 * then showLineList. The station request is held in disposable so that a new line choice can
 * cancel the previous one.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import route.model.LineWithStations;

import android.text.TextUtils;

import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ApplyInfoReq;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.UserInfoResp;
import com.app.shanghai.metro.output.applyCreateResp;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LossPresenter extends LossBasePresenter {

    /**
     * The station request currently in flight; loadStations disposes it before starting another,
     * so responses for an earlier line choice are dropped.
     */
    private Disposable disposable;

    private DataService dataService;
    private static String linesKey = LossPresenter.class.getName() + "_lines";

    public LossPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Marker error for "no cached line data", which lets onError tell an empty cache apart from a
     * real failure and fall back to the network.
     */
    private static class NoCacheException extends Exception {
    }

    /**
     * 提交申请
     */
    public void submitApply(ApplyInfoReq req) {
        view.showLoading();
        // The result reaches the view only through this callback: when errCode equals "9999"
        // lossId goes to showCategoryName, any other code shows errMsg, and a request-level
        // failure shows the failure text.
        dataService.createApply(req, new ResponseCallback<applyCreateResp>(view) {
            @Override
            protected void onFailure(String retcode, String data) {
                view.showMsg(data);
            }

            @Override
            protected void onSuccess(applyCreateResp data) {
                if (StringUtils.equals(data.errCode, "9999")) {
                    view.showCategoryName(data.lossId);
                } else {
                    view.showMsg(data.errMsg);
                }
            }
        });
    }

    /**
     * 获取物品类别
     */
    public void loadCategories() {
        view.showLoading();
        // Registered through addSubscription; whichever callback runs hides the loading state, and
        // a non-"9999" errCode goes to showMsg here but to onError in loadSubCategories.
        addSubscription(dataService.getReceivingCategories(new ResponseCallbackWithToast<RecevingListCategory>(view.context()) {
            @Override
            protected void next(RecevingListCategory data) {

                // The response arrives after the call returns, so view is checked again at this
                // point.
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showCategories(data);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }


            }

            @Override
            protected void onError(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                    view.hideLoading();
                }

            }
        }));
    }

    public void loadSubCategories(String categoryCode) {
        view.showLoading();
        // Same flow as loadCategories, but keyed by categoryCode and reporting a non-"9999"
        // errCode through view.onError.
        addSubscription(dataService.getReceivingSubCategories(categoryCode, new ResponseCallbackWithToast<RecevingListSubCategory>(view.context()) {

            @Override
            protected void next(RecevingListSubCategory data) {
                if (view != null) {
                    view.hideLoading();
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.showSubCategory(data);
                    } else {
                        view.onError(data.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }

            }
        }));
    }

    /**
     * 获取线路
     */
    public void loadLinesFromCache() {
        view.showLoading();
        // Observable.just evaluates ACache.get on the calling thread immediately; only the flatMap
        // and the JSON parsing run on the io scheduler.
        Observable.just(ACache.get(view.context()))
                .flatMap((Function<ACache, ObservableSource<String>>) aCache -> {
                    // the cached value is always empty, so this always falls back to requestLines()
                    String data = "";
                    if (TextUtils.isEmpty(data)) {
                        // An empty string produces NoCacheException instead of reaching
                        // jsonToList, so onError can switch to requestLines().
                        return Observable.error(new NoCacheException());
                    }
                    return Observable.just(data);
                })
                .map(s -> JsonUtil.jsonToList(s, LineWithStations.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LineWithStations>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<LineWithStations> lineGroups) {
                        // On a cache hit the lines are shown here, and onComplete then hides
                        // loading.
                        view.showCategoryItems(lineGroups);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoCacheException) {
                            // requestLines calls showLoading again and takes over hiding it, so
                            // loading is deliberately left on along this path.
                            requestLines();
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Fetches the line list from the network. On the "9999" branch loading stays on here and is
     * hidden later by showLineList's subscriber; any other code shows errMsg and hides loading at
     * once.
     */
    private void requestLines() {
        view.showLoading();
        addSubscription(dataService.getLines(new ResponseCallbackWithToast<getLinesRes>(view.context()) {

            @Override
            protected void next(getLinesRes res) {
                if (view != null) {
                    if (TextUtils.equals("9999", res.errCode)) {
                        // showLineList works asynchronously, so showLines below runs before the
                        // converted category items reach the view.
                        showLineList(res.lineList);
                        view.showLines(res.lineList);
                    } else {
                        view.showMsg(res.errMsg);
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (view != null) {
                    view.onError(msg);
                    view.hideLoading();
                }
            }


        }));

    }

    /**
     * Converts raw lines into LineWithStations groups and shows them as category items. For
     * example, lines with lineNo "1", "2" and "CF" yield two groups, "1" and "2", because "CF" is
     * filtered out. A null list only logs and returns.
     */
    private void showLineList(List<Line> lineList) {
        if (lineList == null) {
            LogUtil.e("lineList is null");
            return;
        }
        Observable.fromIterable(lineList)
                .filter(line -> !TextUtils.equals("CF", line.lineNo))
                .map(line -> {
                    LineWithStations lineGroup = new LineWithStations(line);
                    // Each group starts with an empty, non-null station list.
                    lineGroup.setStations(new ArrayList<>());
                    return lineGroup;
                })
                .toList()
                .doOnSuccess(list -> {
                    JsonUtil.objetcToJson(list);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<LineWithStations>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<LineWithStations> lineGroups) {
                        // Runs on the main thread and hides the loading that requestLines left on.
                        view.showCategoryItems(lineGroups);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * 获取车站
     */
    public void loadStations(String lineNo) {

        // Cancels the previous station request if it is still running, so a slow response for an
        // earlier line cannot overwrite the stations of the line chosen now.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        view.showLoading();
        disposable = dataService.getLineDetail(lineNo, new ResponseCallbackWithToast<getLineDetailRes>(view.context()) {

            @Override
            protected void next(getLineDetailRes res) {
                if (view != null) {


                    view.hideLoading();
                    if (TextUtils.equals("9999", res.errCode)) {
                        // A null or empty station list leaves the view unchanged: loading is
                        // hidden, but showStations is not called.
                        if (res.stationList != null && res.stationList.size() > 0) {
                            view.showStations(lineNo, res.stationList);
                        }
                    } else {
                        view.showMsg(res.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        });
        // Also registered through addSubscription, while the disposable field tracks only the
        // latest request.
        addSubscription(disposable);
    }


    /**
     * Fetches the user's details and passes telephone and name to showSubmitResult; a failure
     * shows its message.
     */
    public void loadUserInfo() {
        view.showLoading();
        dataService.getUserInfo(new ResponseCallback<UserInfoResp>(view) {
            @Override
            protected void onFailure(String retcode, String data) {
                view.showMsg(data);
            }

            @Override
            protected void onSuccess(UserInfoResp data) {

                view.showSubmitResult(data.telephone, data.name);
            }
        });
    }
}
