/*
 * Presenter that loads metro lines for the station picker, fetches each line's stations on demand,
 * submits the cloud BOM request and saves the resulting trip. loadCachedLines reaches loadLines
 * through CacheMissException. loadLines hands the server's lines to processLines, which filters
 * and wraps them before view.showLines. Stations arrive later through loadLineStations, and
 * submitCloudBom routes each server answer to the view by errCode. The activity calls
 * getAccountKey and recordTravel while it handles a successful submit.
 */
package com.app.shanghai.metro.ui.bom.inStation;

import abc.travel.DayTickGuard;
import route.model.LineWithStations;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.acache.ACache;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class InActivityPresenterImpl extends InActivityPresenter {


    private static final String CACHE_KEY_LINES = InActivityPresenterImpl.class.getName() + "_lines";
    /**
     * Holds only the latest line-station request, so loadLineStations can cancel an earlier one
     * that is still running.
     */
    Disposable disposable;

    private DataService dataService;

    public InActivityPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }

    public void loadCachedLines() {
        // Loading stays visible through the fallback to loadLines, which does not show it again
        // and relies on this call.
        view.showLoading();
        ACache cache = ACache.get(view.context());

        // The cached value is always empty, so this always falls through to loadLines()
        Observable.just(cache).flatMap(aCache -> {
            if (TextUtils.isEmpty("")) {
                return Observable.error(new CacheMissException());
            }
            return Observable.just("");
        }).map(linesJson -> JsonUtil.jsonToList(linesJson, LineWithStations.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LineWithStations>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<LineWithStations> lines) {
                        view.showLines(lines);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A cache miss is the normal path; any other error only hides loading and
                        // shows no message.
                        if (e instanceof CacheMissException) {
                            loadLines();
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

    public void loadLineStations(String lineNo) {
        // Cancelling an unfinished earlier request keeps a late answer for another line from
        // reaching the dialog.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        view.showLoading();
        disposable = dataService.getLineDetail(lineNo, new ResponseCallbackWithToast<getLineDetailRes>(view.context()) {
            @Override
            protected void next(getLineDetailRes data) {
                // view may be null when the answer arrives, so each callback checks it before use.
                if (view != null) {
                    view.hideLoading();
                    // errCode 9999 means success; a null or empty station list is then dropped
                    // without a message.
                    if (TextUtils.equals("9999", data.errCode)) {
                        if (data.stationList != null
                                && data.stationList.size() > 0) {
                            view.showStations(lineNo, data.stationList);
                        }
                    } else {
                        view.showMsg(data.errMsg);
                    }
                }
            }

            @Override
            protected void onError(String code, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(message);
                }
            }
        });
        addSubscription(disposable);
    }

    public void submitCloudBom(CloudBomInfoReq cloudBomInfoReq) {
        view.showLoading();
        // This is a local variable, so a later submit does not cancel an earlier one, and
        // loadLineStations cannot cancel it either.
        Disposable disposable = dataService.getCloudBomInfo(cloudBomInfoReq, new ResponseCallbackWithToast<CloudBomInfoRes>(view.context()) {
            @Override
            protected void next(CloudBomInfoRes data) {
                if (view != null) {
                    view.hideLoading();
                    // 9999 goes to handleCloudBomResult, 0099 opens the attention dialog, and
                    // every other code is shown as errMsg.
                    if (TextUtils.equals("9999", data.errCode)) {
                        view.handleCloudBomResult(data);
                    } else {
                        if (TextUtils.equals(data.errCode, "0099")) {
                            view.showAttentionDialog(data.errMsg);
                        } else {
                            view.showMsg(data.errMsg);
                        }
                    }
                }
            }

            @Override
            protected void onError(String code, String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showMsg(message);
                }
            }
        });
        addSubscription(disposable);
    }

    public String getAccountKey() {
        // Example: metropay with index 2 and mobile M gives "M2", and index 0 gives M alone; the
        // other pay types always give M.
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            int currentQrCodeIndex = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
            if (currentQrCodeIndex == 0) {
                return AppUserInfoUitl.getInstance().getMobile();
            }
            return AppUserInfoUitl.getInstance().getMobile() + currentQrCodeIndex;
        } else {
            return AppUserInfoUitl.getInstance().getMobile();
        }
    }

    public TravelRecordModel recordTravel(Context context,Map<String, String> getInfo, int direction){
        TravelRecordModel model = new TravelRecordModel();
        // The mobile is empty when no user info is stored; the serial number is the current time
        // in milliseconds, as text.
        model.setMobile(AppUserInfoUitl.getInstance().getUserInfo() != null ?AppUserInfoUitl.getInstance().getUserInfo().userMobile : "");
        model.setSerialNo(new Date().getTime()+"");
        // The mark strings are fixed per direction; any direction other than 1 is stored as an
        // exit, and its entry fields are copied as well.
        if (1 == direction){//入站信息
            model.setInStationName(getInfo.get("inStationName"));
            model.setInTime(getInfo.get("inTime"));
            // Station and gate numbers are joined as text, so a missing key puts the word "null"
            // in its place.
            model.setInNumber(getInfo.get("inStationNo")+getInfo.get("inGateNo"));
            model.setMark("01000000");
        }else{//出站信息
            model.setOutStationName(getInfo.get("outStationName"));
            model.setOutTime(getInfo.get("outTime"));
            model.setOutNumber(getInfo.get("outStationNo")+getInfo.get("outGateNo"));
            model.setMark("10000000");
            model.setInStationName(getInfo.get("inStationName"));
            model.setInTime(getInfo.get("inTime"));
            model.setInNumber(getInfo.get("inStationNo")+getInfo.get("inGateNo"));
        }
        model.setCardType(getInfo.get("cardType"));
        DayTickGuard.saveTravelRecord(context,model);
        return model;
    }

    private void loadLines() {
        // With errCode 9999, processLines takes over and hides loading later; on any other code or
        // error, loading is hidden here after the message.
        addSubscription(dataService.getLines(new ResponseCallbackWithToast<getLinesRes>(view.context()) {
            @Override
            protected void next(getLinesRes data) {
                if (view != null) {
                    if (TextUtils.equals("9999", data.errCode)) {
                        processLines(data.lineList);
                    } else {
                        view.showMsg(data.errMsg);
                        view.hideLoading();
                    }
                }
            }

            @Override
            protected void onError(String code, String message) {
                if (view != null) {
                    view.onError(message);
                    view.hideLoading();
                }
            }
        }));
    }

    private void processLines(List<Line> lines) {

        // Drops the line with lineNo CF and wraps each other line with an empty station list,
        // which loadLineStations fills later; an empty input gives an empty list to showLines.
        Single<List<LineWithStations>> siLines = Observable.fromIterable(lines)
                .filter(line1 -> !TextUtils.equals("CF", line1.lineNo))
                .map(line1 -> {
                    LineWithStations line = new LineWithStations(line1);
                    line.setStations(new ArrayList<>());
                    return line;

                }).toList();

        siLines.doOnSuccess(new Consumer<List<LineWithStations>>() {
                    @Override
                    public void accept(List<LineWithStations> lines) throws Exception {
                        JsonUtil.objetcToJson(lines);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<LineWithStations>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<LineWithStations> lines) {
                        // Runs on the main thread, after the filtering and wrapping above ran on
                        // an io thread.
                        view.showLines(lines);
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Marker type that loadCachedLines uses in onError to tell a cache miss from a real failure.
     */
    private static class CacheMissException extends Exception {

    }
}
