/*
 * Fetches and saves the email subscription through DataService. loadBindInfo zips the user's
 * binding with the line list, drops line CF, marks the lines the user picked and decides whether
 * all lines are chosen. It then passes the combined MetroLetterBindInfo to the view.
 * saveSubscription posts the address, the flag and the line JSON, and shows the server's message
 * on both success and failure.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.MetroLetterBindInfo;
import com.app.shanghai.metro.output.MetroLetterBindRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.utils.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmailSubscriptionPresenterImpl extends EmailSubscriptionPresenter{

    /**
     * Supplied through the constructor by the factory, and used for all three data calls.
     */
    private DataService dataService ;


    public EmailSubscriptionPresenterImpl(DataService dataService) {
        this.dataService = dataService;
    }


    void saveSubscription(String email,boolean isPush,String selectedLines){
        // ResponseCallback receives the view when it is constructed. Success and failure only show
        // a message, so the screen's state does not change here.
        dataService.updateLetterSubscription(isPush,email, selectedLines, new ResponseCallback<commonRes>(view) {


            @Override
            protected void onFailure(String code, String msg) {
                EmailSubscriptionPresenterImpl.this.view.showMsg(msg);
            }

            @Override
            protected void onSuccess(commonRes data) {
                EmailSubscriptionPresenterImpl.this.view.showMsg(data.errMsg);
            }
        });
    }

    void loadBindInfo(){
        // The showLoading call here is matched by hideLoading in onNext or onError.
        if (null != view)
            view.showLoading();
        // zip waits for one value from each request and combines them. If either request fails,
        // onError runs and no bind info is shown.
        Observable.zip(dataService.getLetterBindInfo(), dataService.getLines(), new BiFunction<MetroLetterBindRes, getLinesRes, MetroLetterBindInfo>() {
            @Override
            public MetroLetterBindInfo apply(MetroLetterBindRes metroLetterBindRes, getLinesRes getLinesRes) throws Exception {
                // the CF line is not offered for subscription
                Iterator<Line> lineIterator = getLinesRes.lineList.iterator() ;
                while (lineIterator.hasNext()){
                    Line line = lineIterator.next() ;
                    // The match ignores case, so "cf" is dropped too. Removing through the
                    // iterator is what lets the list change while it is being walked.
                    if(line.lineNo.toUpperCase().equals("CF"))
                        lineIterator.remove();
                }

                // Collects every remaining line number in order, and the result becomes the "all
                // lines" JSON.
                List<String> lines = new ArrayList<>() ;
                if(null != getLinesRes.lineList) {
                    for (Line line : getLinesRes.lineList) {
                        lines.add(line.lineNo);
                        // The stored list is JSON text, so each number is searched with its
                        // quotes. For example, "1" in ["11"] does not match, because the quoted
                        // "1" does not occur.
                        if(metroLetterBindRes.userBindEmail.lineList.contains("\"" + line.lineNo + "\""))
                            line.isSelected = true ;
                    }
                }
                MetroLetterBindInfo info = new MetroLetterBindInfo(metroLetterBindRes.userBindEmail, getLinesRes.lineList);
                info.setLineAllInfo(JsonUtil.objetcToJson(lines));
                if(JsonUtil.objetcToJson(lines).equals(metroLetterBindRes.userBindEmail.lineList)||
                        metroLetterBindRes.userBindEmail.lineList.equals(JsonUtil.objetcToJson(new ArrayList<Line>()))){
                    info.setAll(true);
                }else{
                    info.setAll(false);
                }
                // When all lines are chosen every line is marked selected, which covers the
                // empty-list case where the contains check above marked none.
                if (info.isAll()) {
                    Iterator<Line> iterator = getLinesRes.lineList.iterator() ;
                    while (iterator.hasNext()){
                        Line line = iterator.next() ;
                        line.isSelected = true;
                    }
                }
                return info;
            }

        }).subscribe(new Observer<MetroLetterBindInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MetroLetterBindInfo result) {

                // The view may have been detached while the requests ran, so it is checked before
                // each UI call.
                if (null != view) {
                    view.showBindInfo(result);
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != view)
                    view.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
