/*
 * Shows the progress of one trip that is waiting to be matched, as numbered steps. initView reads
 * the record handed over through MetroNavigator and creates a DataService. initData then picks a
 * layout from the record's ticket type and travel status, fills the header texts and adds step
 * views to layContent. A ticket type "26" record that carries an exit addition hash instead
 * fetches credentials, sets up the RPSDK service and loads verification details before drawing. In
 * every branch that draws, tvFinish gets the number one past the last added step.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing.detail;

import app.util.DateUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.app.shanghai.metro.utils.StringUtils;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryVerificationTripRecordDetailsCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPVerificationTripRecordDetailsResBean;

public class ToBeMatchedActivity extends BaseActivity {


    @BindView(R.id.tvInTips)
    TextView tvInTips;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.layContent)
    LinearLayout layContent;

    /**
     * Null when no record was passed, and initData then draws nothing. queryVerificationDetails
     * also reads it, and it is only reached from initData after that check.
     */
    private RPGetMatchingRecordResBean matchingRecord;
    private DataService dataService;

    /**
     * Fetches credentials and sets up the SDK on every call, then queries the details for the
     * hash. Loading is hidden on every outcome, and nothing is drawn on failure.
     */
    public void queryVerificationDetails(String hashValue) {

        showLoading();
        dataService.getBeiJingAuth(new DataCallback<BeiJIngAuthRsp>() {
            @Override
            protected void next(BeiJIngAuthRsp beiJIngAuthRsp) {
                RPSDK.getInstance().getService().initWithAppId(beiJIngAuthRsp.appId, beiJIngAuthRsp.appSecret, beiJIngAuthRsp.cityCode, beiJIngAuthRsp.industryCode);
                RPSDK.getInstance().getService().setUserOpenId(beiJIngAuthRsp.openId, beiJIngAuthRsp.token);

                RPSDK.getInstance().getService().queryVerificationTripRecordDetails(hashValue, new QueryVerificationTripRecordDetailsCallBack() {
                    @Override
                    public void onFailure(int plt, String msg) {
                        hideLoading();

                    }

                    @Override
                    public void onSuccess(RPVerificationTripRecordDetailsResBean response) {
                        hideLoading();

                        // The header uses the matching record's own entry time and start station,
                        // while the upgrade step below uses the entry time and station name from
                        // the response.
                        String tips = "已于" + DateUtils.formatDate(Long.valueOf(matchingRecord.getEntryMillis()),"MM月dd日 HH:mm") + "在" + matchingRecord.getStartStation() + "扫码进站";
                        tvInTips.setText(tips);

                        tvTips.setText("扫码" + "进站");

                        String finishTips = "已于" + DateUtils.formatDate(Long.valueOf(response.getEntryMillis()),"MM月dd日 HH:mm")+ " 在" + response.getEntryStationName() + " 进行商务车厢核准升舱\n" +
                                "您此次行程进站后进行了商务车厢核准升舱，因此此次行程将作为以商务车厢行程票价计费。";
                        View upgradeItem = createCompletedItem("2", finishTips);
                        layContent.addView(upgradeItem);

                        // Steps are numbered by hand: upgrade is 2 and waiting is 3, so the finish
                        // label becomes 4. The last "2" is the day count in the waiting text.
                        View waitingItem = createProcessingItem("3",  "进站", "2" );
                        tvFinish.setText("4");
                        layContent.addView(waitingItem);
                    }
                });
            }

            @Override
            protected void onError(String errCode, String errMsg) {
                hideLoading();
            }
        });


    }




    public View createCompletedItem(String number, String content) {

        // Inflated without a parent, so the root's layout attributes are not applied;
        // layContent.addView gives it that container's default layout parameters.
        View view = LayoutInflater.from(this).inflate(R.layout.view_to_be_matched_shengcang, null);

        TextView tvNum = view.findViewById(R.id.tvNum);
        tvNum.setText(number);

        TextView tvContent = view.findViewById(R.id.tvContent);
        tvContent.setText(content);

        return view;
    }


    public View createProcessingItem(String number, String match, String finish) {

        View view = LayoutInflater.from(this).inflate(R.layout.view_to_be_matched_chulizhong, null);

        TextView tvNum = view.findViewById(R.id.tvNum);
        tvNum.setText(number);

        TextView tvContent = view.findViewById(R.id.tvContent);
        // match is the entry or exit wording for the awaited record, and finish is the day count;
        // for example, "2" yields a two-day window in the text.
        tvContent.setText(
                "正在等待可匹配的" + match + "记录上传，配对完成后，系统将会于当日完成计费并扣费，若配对失败，将于" + finish
                        + "日内为您发送app系统消息，请您及时在app完成补票");

        return view;
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter: this screen loads its own data, and because initInjector is empty,
        // initView creates the DataService.
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityTitle("行程进度");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_to_be_matched;
    }


    @Override
    public void initInjector() {

    }

    @Override
    public void initView() {
        matchingRecord = (RPGetMatchingRecordResBean) MetroNavigator.getSerializableExtra2(this);
        dataService = new DataService(this);

    }

    @Override
    public void initData() {
        if(matchingRecord == null)
            return ;
        //ticketType 26:商务车厢票
        //travelStatus  00:已进站，01:已出站，02:已商务车厢进站
        if (StringUtils.equals(matchingRecord.getTicketType(), "11") &&
                (StringUtils.equals(matchingRecord.getTravelStatus(), "00") || StringUtils.equals(matchingRecord.getTravelStatus(), "01"))) {

            String inOut = "";
            String station = "";
            String time = "";
            // Status 00 uses the entry time and start station with entry wording; status 01 uses
            // the exit time and end station with exit wording.
            if (StringUtils.equals(matchingRecord.getTravelStatus(), "00")) {
                station = matchingRecord.getStartStation();
                inOut = "进站";
                time = DateUtils.formatDate(Long.valueOf(matchingRecord.getEntryMillis()),"MM月dd日 HH:mm");
            } else if (StringUtils.equals(matchingRecord.getTravelStatus(), "01")) {
                station = matchingRecord.getEndStation();
                inOut = "出站";
                time = DateUtils.formatDate(Long.valueOf(matchingRecord.getExitMillis()),"MM月dd日 HH:mm");
            }

            String tips = "已于" + time + "在" + station + inOut;
            tvInTips.setText(tips);

            tvTips.setText("扫码" + inOut);

            // One waiting step, numbered 2, so the finish label is 3.
            View waitingItem = createProcessingItem("2",  inOut, "2" );
            tvFinish.setText("3");
            layContent.addView(waitingItem);

        } else if (StringUtils.equals(matchingRecord.getTicketType(), "11") &&
                StringUtils.equals(matchingRecord.getTravelStatus(), "02")) {

            String time = DateUtils.formatDate(Long.valueOf(matchingRecord.getEntryMillis()),"MM月dd日 HH:mm");
            String station = matchingRecord.getStartStation();


            // The header shows a fixed no-entry-record message here; the stored entry time and
            // start station appear only in the upgrade step.
            tvInTips.setText("此次行程暂无进站记录" + "\n" + "正在等待可匹配的进站记录上传");

            tvTips.setText("扫码" + "进站");

            View upgradeItem = createCompletedItem("2", "已于" + time+ " 在" + station + " 进行商务车厢核准升舱\n" +
                    "您此次行程进站后进行了商务车厢核准升舱，因此此次行程将作为以商务车厢行程票价计费。");
            layContent.addView(upgradeItem);



            // The waiting step here passes 7 as its day count, not the 2 used by the other
            // branches.
            View waitingItem = createProcessingItem("3",  "进站", "7" );
            layContent.addView(waitingItem);

            tvFinish.setText("4");


        } else if (StringUtils.equals(matchingRecord.getTicketType(), "26")) {

            // With an exit addition hash, the screen is drawn in the network callback; without
            // one, it is drawn right away.
            if (!TextUtils.isEmpty(matchingRecord.getExitAdditionHashValue())) {
                queryVerificationDetails(matchingRecord.getExitAdditionHashValue());
            } else {
                tvTips.setText("商务车厢进站");

                String station = matchingRecord.getStartStation();

                String tips = "已于" + DateUtils.formatDate(Long.valueOf(matchingRecord.getEntryMillis()),"MM月dd日 HH:mm") + "在" + station + "商务车厢通道进站";
                tvInTips.setText(tips);

                View waitingItem = createProcessingItem("2",  "进站", "2" );
                tvFinish.setText("3");
                layContent.addView(waitingItem);

            }

        }

    }
}
