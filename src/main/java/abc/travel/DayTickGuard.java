/*
 * Keeps every gate record as one JSON array, made with Gson, under a single key of a private
 * preferences file, with the newest record at index 0. Every read parses the whole array and every
 * write replaces it. saveTravelRecord does one read-modify-write, and saveTravelFlows overwrites
 * the array with the server's list. The getters, hasIncompleteTravel and getUploadModel only look
 * at element 0. An instance holds nothing but a context, so all state lives in the preferences and
 * any instance or static call sees the same records.
 */
package abc.travel;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.app.shanghai.metro.input.TravelFlowUploadModel;
import com.app.shanghai.metro.output.TravelFlowModel;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.service.MetroAppService;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * The local trip store: the gate records written on entry ("01000000") and exit ("10000000"),
 * newest first, kept in the app's private preferences. A trip is incomplete (the user is
 * travelling) while the newest record is an entry that no exit has completed yet; the day ticket,
 * pay-type switches, unsubscribing and the self-service ticket desk are refused meanwhile.
 */
public class DayTickGuard {

    /**
     * Stored in record.mark. saveTravelRecord and getUploadModel test only for MARK_OUT, so any
     * other mark, including null, is handled as an entry.
     */
    public static final String MARK_IN = "01000000";
    public static final String MARK_OUT = "10000000";

    /**
     * The whole record list lives in this one file under this one key, as a single JSON string.
     */
    private static final String STORE_NAME = "day_tick_guard";
    private static final String KEY_RECORDS = "travel_records";

    private final Context context;

    /** Called once the fetched flows have replaced the stored records. */
    public interface FinishCallback {
        void onFinish();
    }

    private DayTickGuard(Context context) {
        // Keeps the application context when there is one, so an instance does not hold on to the
        // screen that created it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DayTickGuard getInstance(Context context) {
        // Nothing is cached; each call builds a new instance, which is harmless because the
        // records live in the preferences.
        return new DayTickGuard(context);
    }

    /** In-number of the newest record, or null with no record. */
    public String getInNumber() {
        // latest parses the full stored array on every call, then takes element 0.
        TravelRecordModel last = latest(context);
        return last != null ? last.inNumber : null;
    }

    /** Out-number of the newest record, or null with no record. */
    public String getOutNumber() {
        TravelRecordModel last = latest(context);
        return last != null ? last.outNumber : null;
    }

    /**
     * Stores a gate record. An entry starts a new incomplete trip; an exit completes the newest
     * record when that one is an incomplete entry (the trip keeps where and when it began), and is
     * stored as a new complete trip otherwise.
     */
    public static void saveTravelRecord(Context context, TravelRecordModel model) {
        if (model == null) {
            return;
        }
        List<TravelRecordModel> records = readAll(context);
        // Ids fall back first to serialNo and then to a random UUID, so every stored record has a
        // non-empty recordId.
        if (TextUtils.isEmpty(model.recordId)) {
            model.recordId = TextUtils.isEmpty(model.serialNo) ? UUID.randomUUID().toString() : model.serialNo;
        }
        // Example: the store holds [A], where A is an open entry, and exit B arrives. B copies A's
        // in number, time and station names and replaces A at index 0, so the list length stays
        // the same. If the newest record were already complete, B would be put on top with no in
        // fields copied.
        if (MARK_OUT.equals(model.mark)) {
            model.isComplete = 1;
            model.inOrOut = 2;
            if (!records.isEmpty() && isOpenEntry(records.get(0))) {
                TravelRecordModel entry = records.get(0);
                model.inNumber = entry.inNumber;
                model.inTime = entry.inTime;
                model.inStationName = entry.inStationName;
                model.inStationNameTemp = entry.inStationNameTemp;
                records.set(0, model);
            } else {
                records.add(0, model);
            }
        } else {
            // A second entry while one is open is simply stacked on top. The older entry stays
            // open but is no longer newest, so nothing reads it as the current trip.
            model.isComplete = 0;
            model.inOrOut = 1;
            records.add(0, model);
        }
        // Uses commit, which writes synchronously, so a read made right after this call sees the
        // new list.
        writeAll(context, records);
    }

    /**
     * Stores the record, then restarts the station service when storage permission is granted.
     */
    public static void recordTravel(Context context, TravelRecordModel model) {
        saveTravelRecord(context, model);
        // The station service is restarted only when WRITE_EXTERNAL_STORAGE is granted. Otherwise
        // the record is still saved, but the service is not started.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            MetroAppService.getInstance().start(context);
        }
    }

    /** True while the newest stored record is an entry with no exit yet. */
    public static boolean hasIncompleteTravel(Context context) {
        TravelRecordModel last = latest(context);
        // Only the newest record is checked. An open entry further down the list does not count.
        return last != null && isOpenEntry(last);
    }

    /**
     * The newest record as the upload form ("I" for an entry at its in gate, "O" for an exit at
     * its out gate), or null with no record.
     */
    public static TravelFlowUploadModel getUploadModel(Context context) {
        TravelRecordModel last = latest(context);
        if (last == null) {
            return null;
        }
        TravelFlowUploadModel model = new TravelFlowUploadModel();
        boolean in = !MARK_OUT.equals(last.mark);
        model.serialNo = last.serialNo;
        model.mark = in ? "I" : "O";
        model.gateNumber = in ? last.inNumber : last.outNumber;
        model.dealTime = in ? last.inTime : last.outTime;
        model.stationName = in ? last.inStationNameTemp : last.outStationNameTemp;
        model.payAmount = last.payAmount;
        model.monthAmount = last.monthAmount;
        model.monthCount = last.monthCount;
        model.mac = last.mac;
        model.mobile = last.mobile;
        model.cardType = last.cardType;
        return model;
    }

    /**
     * Replaces every stored record with the flows fetched from the server ("I" flows become entry
     * records, the rest exit records), for the signed-in user and the current QR code index, then
     * calls back.
     */
    public static void saveTravelFlows(Context context, List<TravelFlowModel> flows, FinishCallback callback) {
        // Built from scratch, not merged, so local records that the server did not return are
        // dropped.
        List<TravelRecordModel> records = new ArrayList<>();
        // Read once and stamped on every record, so all fetched flows are filed under the current
        // user and QR code index, whatever they belonged to.
        String mobile = AppUserInfoUitl.getInstance().getMobile();
        int index = AppUserInfoUitl.getInstance().getCurrentQrCodeIndex();
        for (TravelFlowModel flow : flows) {
            TravelRecordModel record = new TravelRecordModel();
            record.recordId = flow.recordId;
            record.serialNo = flow.serialNo;
            record.mobile = mobile;
            record.isFuKa = index;
            record.payAmount = flow.payAmount;
            record.monthAmount = flow.monthAmount;
            record.monthCount = flow.monthCount;
            record.mac = flow.mac;
            record.gmtCreate = flow.gmtCreate;
            record.gmtModify = flow.gmtModify;
            record.isUpload = 1;
            // Only the first flow can be left open. Flows [I, O, I] give isComplete 0, 1, 1, so
            // only an "I" at index 0, the slot hasIncompleteTravel reads, marks an ongoing trip.
            record.isComplete = ("I".equals(flow.mark) && records.isEmpty()) ? 0 : 1;
            if ("I".equals(flow.mark)) {
                record.mark = MARK_IN;
                record.inOrOut = 1;
                record.inNumber = flow.gateNumber;
                record.inTime = flow.dealTime;
                record.inStationName = flow.stationName;
                record.inStationNameTemp = flow.stationName;
            } else {
                record.mark = MARK_OUT;
                record.inOrOut = 2;
                record.outNumber = flow.gateNumber;
                record.outTime = flow.dealTime;
                record.outStationName = flow.stationName;
                record.outStationNameTemp = flow.stationName;
            }
            if (TextUtils.isEmpty(record.recordId)) {
                record.recordId = UUID.randomUUID().toString();
            }
            records.add(record);
        }
        // An empty flow list writes an empty array, which clears every stored record.
        writeAll(context, records);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Every stored record, newest first. */
    public static Observable<List<TravelRecordModel>> queryRecords(final Context context) {
        // fromCallable delays the read until subscription, so it runs on whatever scheduler the
        // subscriber picks.
        return Observable.fromCallable(() -> readAll(context));
    }

    /** The stored records of one QR code index (the isFuKa field), newest first. */
    public static Observable<List<TravelRecordModel>> queryRecordsByIndex(final Context context, final int index) {
        return Observable.fromCallable(() -> {
            List<TravelRecordModel> result = new ArrayList<>();
            for (TravelRecordModel record : readAll(context)) {
                // Compares against the isFuKa value that saveTravelFlows stamps from the QR code
                // index.
                if (record.isFuKa == index) {
                    result.add(record);
                }
            }
            return result;
        });
    }

    private static boolean isOpenEntry(TravelRecordModel record) {
        // Both tests are needed. An entry that saveTravelFlows marked complete (isComplete 1) is
        // not open even though its mark is MARK_IN.
        return MARK_IN.equals(record.mark) && record.isComplete == 0;
    }

    private static TravelRecordModel latest(Context context) {
        List<TravelRecordModel> records = readAll(context);
        return records.isEmpty() ? null : records.get(0);
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    private static List<TravelRecordModel> readAll(Context context) {
        String json = store(context).getString(KEY_RECORDS, null);
        List<TravelRecordModel> records = null;
        // A missing or empty value gives an empty list. The null check below also covers JSON text
        // that Gson turns into null.
        if (!TextUtils.isEmpty(json)) {
            records = new Gson().fromJson(json, new TypeToken<List<TravelRecordModel>>() {
            }.getType());
        }
        return records != null ? records : new ArrayList<TravelRecordModel>();
    }

    private static void writeAll(Context context, List<TravelRecordModel> records) {
        // The commit result is not checked, so a failed write goes unnoticed.
        store(context).edit().putString(KEY_RECORDS, new Gson().toJson(records)).commit();
    }
}
