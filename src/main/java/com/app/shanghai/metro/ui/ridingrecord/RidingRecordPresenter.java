/*
 * Loads riding records for the record fragments from three sources: paged QR-code transit records
 * through QrCodeManager, bus trips through DataService, and travel flows that are fetched, stored
 * through DayTickGuard and then read back. loadFlows saves the last record id and the
 * serial-number string and then picks either the default or the indexed flow request. The
 * subscribers for those requests end in loadAllRecords or loadRecordsFrom, which read the stored
 * records into the shared pinnedRecords list and pass the whole list to the view.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BusTravelRecordResp;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

import abc.travel.DayTickGuard;
import abc.qrcode2.QrCodeManager;
import abc.model.AuthResult2;
import abc.model.ChannelConfig;
import abc.model.TransitRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class RidingRecordPresenter extends RidingRecordBasePresenter {

    private DataService dataService;
    private QrCodeManager repository;
    /**
     * Shared with the flow subscribers and the reload callbacks, which clear it before each
     * rebuild; it is passed whole to showRecords.
     */
    List<PinnedHeaderEntity<TravelRecordModel>> pinnedRecords;
    /**
     * Set to true by the flow subscribers whenever a reply arrives, whatever its code.
     */
    boolean hasLoaded;
    /**
     * Id of the last record already shown; loadFlows sets it, and the rebuild methods start the
     * list after it.
     */
    private String lastRecordId;
    /**
     * Serial numbers passed to loadFlows; a record whose serialNo occurs in this string is marked
     * with count 3.
     */
    private String serialNos;

    public RidingRecordPresenter(DataService dataService) {
        this.dataService = dataService;
        pinnedRecords = new ArrayList<PinnedHeaderEntity<TravelRecordModel>>();
    }

    public void loadFlowPage(Context context, int page) {
        // The user id and the fixed value "15" form the ChannelConfig; the manager is built only
        // once, so later calls keep the first context and config.
        String currentQrCodeApolloValue = AppUserInfoUitl.getInstance().getUserId();
        ChannelConfig channelConfig = new ChannelConfig(currentQrCodeApolloValue, "15");
        if (repository == null) {
            repository = new QrCodeManager(channelConfig, context);
        }
        Observable.create(new ObservableOnSubscribe<AuthResult2>() {
            @Override
            public void subscribe(ObservableEmitter<AuthResult2> emitter) throws Exception {
                emitter.onNext(repository.requestAuth());
            }
        }).map(new Function<AuthResult2, List<TransitRecord>>() {
            @Override
            public List<TransitRecord> apply(AuthResult2 authResult) throws Exception {
                // Only code 200 leads to fetching page records, 20 per page. Any other code
                // returns null, which RxJava 2 rejects from map, so the stream ends in onError
                // instead of onNext.
                if (authResult.getCode() == 200) {
                    return (List) repository.fetchRecordPage(page, 20).getData();
                }
                return null;
            }
        }).compose(applySchedulers()).subscribe(new Observer<List<TransitRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<TransitRecord> records) {
                if (view != null) {
                    view.showListData(records);
                    // Receivers are unregistered after each result or failure that reaches a view
                    // that is still attached.
                    repository.unregisterReceivers();
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    if (view != null) {
                        // The message "4206" triggers authenticate before the error is reported;
                        // the view gets an empty message in every case.
                        if (e != null && StringUtils.equals(e.getMessage(), "4206")) {
                            repository.authenticate();
                        }
                        view.onError("");
                        repository.unregisterReceivers();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }





    public void loadBusRecords(int page) {
        // Only errCode "9999" reaches the view, carrying the records and the total page count; any
        // other code calls neither showBusRecords nor onError.
        dataService.getBusTravelRecords(page, new ResponseCallback<BusTravelRecordResp>(view) {
            @Override
            protected void onSuccess(BusTravelRecordResp resp) {
                if ("9999".equals(resp.errCode)) {   //成功
                    view.showBusRecords(resp.data, resp.pages);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                // An empty message is passed on; BusRecordFragment does not show the text anyway.
                view.onError("");
            }
        });
    }

    void loadFlowsByIndex(String mark, int index, Context context, boolean fromStation, String lineSta) {
        serialNos = lineSta;
        // The subscriber keeps index as its page, so the finish callback later reloads the stored
        // records for that index.
        dataService.getTravelFlowListByIndex(mark, index, new DayFlowListSubscriber(this, view, context, index));
    }

    void loadFlowsDefault(String mark, Context context, boolean fromStation, String lineSta) {
        serialNos = lineSta;
        // view.context() goes to the subscriber's base class, while context is kept for the
        // DayTickGuard calls.
        addSubscription(dataService.getTravelFlowList(mark, new FlowListSubscriber(this, view.context(), context)));
    }

    public void loadFlows(String mark, Context context, boolean fromStation, String lineSta) {
        // Saved first so that the rebuild after the reply can skip up to and including this
        // record.
        lastRecordId = mark;
        int index = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();

        // The index values 0, 98 and 99 take the default request; any other value is sent with the
        // request as the index.
        if (index == 0 || index == 98 || index == 99) {
            loadFlowsDefault(mark, context, fromStation, lineSta);
        } else {
            loadFlowsByIndex(mark, index, context, fromStation, lineSta);
        }
    }

    final void loadAllRecords(Context context) {
        DayTickGuard.queryRecords(context).subscribe(new Observer<List<TravelRecordModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<TravelRecordModel> travels) {
                int index = 0;

                // position of the last shown record, the list continues after it
                for (TravelRecordModel item : travels) {
                    if (!TextUtils.isEmpty(lastRecordId)) {
                        if (item.getRecordId().equals(lastRecordId)) {
                            break;
                        }
                    } else {
                        break;
                    }
                    index++;
                }

                // Example: with ids r1, r2, r3 and r4 and lastRecordId r3, the loop stops at 2 and
                // this step makes it 3, so copying starts at r4. An empty lastRecordId stops the
                // loop at 0, so copying starts at the first record. An id that is not found leaves
                // index equal to the size, so nothing is copied.
                if (index > 0) {
                    index++;
                } else {
                    index = 0;
                }

                for (int i = index; i < travels.size(); i++) {
                    PinnedHeaderEntity h = new PinnedHeaderEntity<TravelRecordModel>(travels.get(i), 2, "", 0);
                    // String.contains is a substring test: when serialNos is "A1,B2", a serialNo
                    // of "B2" matches and the record gets count 3.
                    if (serialNos.contains(((TravelRecordModel) h.getData()).serialNo)) {
                        ((TravelRecordModel) h.getData()).count = 3;
                    }
                    pinnedRecords.add(h);
                    // The cap counts entries already in the list; every caller clears the list
                    // first, so one rebuild adds at most 20 records.
                    if (pinnedRecords.size() == 20) {
                        break;
                    }
                }
                if (view != null) {
                    view.showRecords(pinnedRecords);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike the rebuild methods, this copies every record the query returns into pinnedRecords;
     * it neither starts after lastRecordId nor stops at 20.
     */
    public void loadRecordsFor(Context context, int page) {
        DayTickGuard.queryRecords(context).subscribe(new Observer<List<TravelRecordModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<TravelRecordModel> travels) {

                for (TravelRecordModel item : travels) {
                    PinnedHeaderEntity h = new PinnedHeaderEntity<TravelRecordModel>(item, 2, "", 0);
                    if (serialNos.contains(((TravelRecordModel) h.getData()).serialNo)) {
                        ((TravelRecordModel) h.getData()).count = 3;
                    }
                    pinnedRecords.add(h);
                }
                if (view != null) {
                    view.showRecords(pinnedRecords);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }


    final void loadRecordsFrom(Context context, int page) {
        // Uses the same start after lastRecordId and the same 20-entry cap as loadAllRecords, but
        // reads the records that queryRecordsByIndex returns for page.
        DayTickGuard.queryRecordsByIndex(context, page).subscribe(new Observer<List<TravelRecordModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<TravelRecordModel> travels) {
                int index = 0;

                // position of the last shown record, the list continues after it
                for (TravelRecordModel item : travels) {
                    if (!TextUtils.isEmpty(lastRecordId)) {
                        if (item.getRecordId().equals(lastRecordId)) {
                            break;
                        }
                    } else {
                        break;
                    }
                    index++;
                }

                if (index > 0) {
                    index++;
                } else {
                    index = 0;
                }

                for (int i = index; i < travels.size(); i++) {
                    PinnedHeaderEntity h = new PinnedHeaderEntity<TravelRecordModel>(travels.get(i), 2, "", 0);
                    if (serialNos.contains(((TravelRecordModel) h.getData()).serialNo)) {
                        ((TravelRecordModel) h.getData()).count = 3;
                    }
                    pinnedRecords.add(h);
                    if (pinnedRecords.size() == 20) {
                        break;
                    }
                }
                if (view != null) {
                    view.showRecords(pinnedRecords);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
