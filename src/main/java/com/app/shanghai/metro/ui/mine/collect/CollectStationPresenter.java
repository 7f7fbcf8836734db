/*
 * Adds, cancels and edits saved station collections through DataService, and keeps the attached
 * view's list in step. When errCode is "9999", each of the three write calls posts a
 * CollectChangedEvent on the default EventBus, reloads the list through refreshCollectionList and
 * tells the view it succeeded. Other codes go to ErrorHandler, and request failures go to
 * view.onError. submitCollect posts the event before the reload, while the other two post it last.
 */
package com.app.shanghai.metro.ui.mine.collect;

import android.text.TextUtils;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.getCollectionListRes;

import org.greenrobot.eventbus.EventBus;

public class CollectStationPresenter extends CollectionBasePresenter {
    private DataService dataService;

    public CollectStationPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void submitCollect(final String startStationType, final String startStationID, String startStationName, String EndStationName, String endStationID) {
        // view.context() is taken when the request is made, so a view must be attached before any
        // write call runs. The subscription is handed to addSubscription.
        addSubscription(dataService.collectStation(startStationType, startStationID, startStationName, EndStationName, endStationID, new ResponseCallbackWithToast<collectStationRes>(view.context()) {
            @Override
            protected void next(collectStationRes resp) {
                if (view != null) {
                    // TextUtils.equals treats a null errCode as a non-matching code, so that case
                    // goes to ErrorHandler.
                    if (TextUtils.equals("9999", resp.errCode)) {
                        // Subscribers to CollectChangedEvent are notified before the list reload
                        // starts.
                        EventBus.getDefault().post(new AppEvents.CollectChangedEvent());
                        refreshCollectionList();
                        view.showSetSuccess();
                    } else
                        ErrorHandler.handleErrorCode(view.context(), resp.errCode);
                }
            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.onError(errMessage);
                }
            }
        }));
    }

    void cancelCollect(String CGMID, String name) {
        // The third argument is always the literal "0" for a cancel.
        addSubscription(dataService.cancelCollectStation(CGMID, name, "0", new ResponseCallbackWithToast<collectStationRes>(view.context()) {
            @Override
            protected void next(collectStationRes resp) {
                if (view != null) {
                    if (TextUtils.equals("9999", resp.errCode)) {
                        refreshCollectionList();
                        view.showCancelSuccess();
                        EventBus.getDefault().post(new AppEvents.CollectChangedEvent());
                    } else
                        ErrorHandler.handleErrorCode(view.context(), resp.errCode);
                }
            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.onError(errMessage);
                }
            }
        }));
    }

    /**
     * Sends the CollectModReq exactly as the caller built it. On success it reloads the list,
     * shows the success message and then posts the event, the same order as cancelCollect.
     */
    void modifyCollect(CollectModReq modReq) {
        addSubscription(dataService.modifyCollect(modReq, new ResponseCallbackWithToast<collectStationRes>(view.context()) {
            @Override
            protected void next(collectStationRes resp) {
                if (view != null) {
                    if (TextUtils.equals("9999", resp.errCode)) {
                        refreshCollectionList();
                        view.showSetSuccess();
                        EventBus.getDefault().post(new AppEvents.CollectChangedEvent());
                    } else
                        ErrorHandler.handleErrorCode(view.context(), resp.errCode);
                }
            }

            @Override
            protected void onError(String errCode, String errMessage) {
                if (view != null) {
                    view.onError(errMessage);
                }
            }
        }));
    }

    /**
     * Shows loading first, and both callbacks hide it again whenever a view is still attached. The
     * callback is a ResponseCallback built from the view, and the call is not passed to
     * addSubscription.
     */
    void refreshCollectionList() {
        view.showLoading();
        dataService.getCollectionList(new ResponseCallback<getCollectionListRes>(view) {
            @Override
            protected void onFailure(String errCode, String errMessage) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(errMessage);
                }
            }

            @Override
            protected void onSuccess(getCollectionListRes resp) {
                if (view != null) {
                    view.hideLoading();
                    // A "9999" code replaces the shown list with this response. Any other code
                    // leaves the list unchanged and goes to ErrorHandler.
                    if (TextUtils.equals("9999", resp.errCode)) {
                        view.showCollectionList(resp);
                    } else
                        ErrorHandler.handleErrorCode(view.context(), resp.errCode);
                }

            }
        });
    }
}
