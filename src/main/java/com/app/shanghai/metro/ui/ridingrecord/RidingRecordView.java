/*
 * Callbacks a riding record presenter uses to deliver results: transit records, bus records with a
 * page number, or metro rows wrapped as pinned header entities.
 */
package com.app.shanghai.metro.ui.ridingrecord;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.output.BusTravelRecord;
import com.app.shanghai.metro.output.TravelRecordModel;

import java.util.List;

import abc.model.TransitRecord;

public interface RidingRecordView extends BaseView {

    void showListData(List<TransitRecord> list);

    void showBusRecords(List<BusTravelRecord> list, int pageNum);

    /**
     * RidingRecordFragment replaces or appends its rows with this list and treats fewer than 20
     * entries as the last page.
     */
    void showRecords(List<PinnedHeaderEntity<TravelRecordModel>> data);
}
