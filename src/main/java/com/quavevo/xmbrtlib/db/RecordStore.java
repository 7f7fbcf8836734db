/*
 * A TransactionBean comes in through saveRecord and is stored as one SQLite row: a few text
 * columns plus the whole bean as JSON. It comes back out only as a row count or as the newest
 * row's agmNum in byte form. The connection is opened once in the constructor and held for the
 * object's life, and each save also overwrites the single bean kept by TransactionStore.
 */
package com.quavevo.xmbrtlib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.quavevo.xmbrtlib.b.HexUtils;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.common.Constants;
import com.quavevo.xmbrtlib.store.TransactionStore;

/**
 * 过闸记录（数据库xmbrtlib.db）。保存一条记录的同时把它作为最近一笔交易存入TransactionStore。
 * getStoredData为最近一条记录的协议流水号（4字节），闸机应答里回送；没有记录时为4个0字节。
 */
public class RecordStore {

    private static final String TABLE = "gate_record";

    private final SQLiteDatabase db;
    private final TransactionStore transactionStore;
    private final Gson gson = new Gson();

    public RecordStore(Context context) {
        // Schema version 1, with onCreate building the table. getWritableDatabase opens or creates
        // the file on the calling thread, so the constructor does disk I/O.
        db = new SQLiteOpenHelper(context, Constants.DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                        + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, transType TEXT, agmNum TEXT, transTime TEXT, record TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        // Built from the same Context; saveRecord writes to this store after the SQLite insert.
        transactionStore = new TransactionStore(context);
    }

    public void saveRecord(TransactionBean transaction) {
        ContentValues values = new ContentValues();
        values.put("transType", transaction.getStrTransType());
        values.put("agmNum", transaction.getStrAgmNum());
        values.put("transTime", transaction.getStrTransTime());
        // The full bean is kept as Gson JSON, so fields without a column of their own are still
        // stored.
        values.put("record", gson.toJson(transaction));
        // SQLiteDatabase.insert signals failure by returning -1, not by throwing; the next line
        // runs either way.
        db.insert(TABLE, null, values);
        transactionStore.saveTransaction(transaction);
    }

    public int count() {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
            // COUNT(*) yields exactly one row, so the 0 branch only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public byte[] getStoredData() {
        // Newest row by _id descending, limited to one, reading only agmNum.
        try (Cursor cursor = db.query(TABLE, new String[]{"agmNum"}, null, null, null, null, "_id DESC", "1")) {
            if (cursor.moveToFirst()) {
                String agmNum = cursor.getString(0);
                // Only an 8-character value, 4 bytes written as hex, is converted; e.g. "0000002A"
                // gives 00 00 00 2A. Null or any other length falls through to the zero bytes.
                if (agmNum != null && agmNum.length() == 8) {
                    return HexUtils.hexToBytes(agmNum);
                }
            }
        }
        // Also reached when the table is empty.
        return new byte[4];
    }
}
