/*
 * Shows and edits push notification settings: a master push toggle, a do-not-disturb toggle and
 * its start and end times. initData fills the controls from the shared-preference cache and then
 * asks the presenter for the server state. showPushConfig applies that state, rewrites the cache
 * and only then attaches the toggle listeners, so setChecked calls made while loading never send
 * anything. After that, every toggle or time change sends all four values through
 * submitPushSettings, and a successful save calls cachePushSettings to update the cache.
 */
package com.app.shanghai.metro.ui.mine.push;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.getPushConfigRes;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.app.shanghai.metro.widget.TimePickerDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushSettingActivity  extends BaseActivity implements PushSettingView{
    @BindView(R.id.tgIsPush)
    ToggleButton mTgIsPush;
    @BindView(R.id.tgDisturb)
    ToggleButton mTgDisturb;
    @BindView(R.id.tvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.timeLayout)
    LinearLayout mTimeLayout;

    PushSettingPresenter presenter;
    /**
     * Set by onPushToggled so that the do-not-disturb listener, fired synchronously by its
     * setChecked(false), does not send a second request. It is cleared only at the end of
     * onDisturbToggled.
     */
    private boolean skipSave;

    /**
     * An empty picker result is ignored; otherwise the new time is shown and sent together with
     * the other three values.
     */
    private void setEndTime(String endTime) {
        if (!TextUtils.isEmpty(endTime)) {
            mTvEndTime.setText(endTime);
            submitPushSettings();
        }
    }

    private void onPushToggled(CompoundButton compoundButton, boolean isChecked) {
        skipSave =true;
        if (isChecked) {
            mTgDisturb.setEnabled(true);
        } else {
            // Turning push off also unchecks do-not-disturb; if it was checked, onDisturbToggled
            // runs inside this call and skips its own save. The submit below then sends "0","0"
            // with empty times, which is one request instead of two.
            mTgDisturb.setChecked(false);
            mTgDisturb.setEnabled(false);
            mTvStartTime.setText("");
            mTvEndTime.setText("");
        }
        submitPushSettings();
    }

    /**
     * A programmatic setChecked fires this only when the state actually changes, as CompoundButton
     * skips setting an unchanged state.
     */
    private void onDisturbToggled(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            mTimeLayout.setVisibility(View.VISIBLE);
            // Turning the mode on always resets the window to 22:00 to 07:00, whatever was shown
            // before.
            mTvStartTime.setText("22:00");
            mTvEndTime.setText("07:00");
            //默认开启，需保存到服务器
            submitPushSettings();
        } else {
            mTimeLayout.setVisibility(View.GONE);
            mTvStartTime.setText("");
            mTvEndTime.setText("");
            // Skipped when push was just switched off, because onPushToggled sends the combined
            // state itself.
            if (!skipSave){
                submitPushSettings();
            }
        }
        skipSave = false;
    }

    private void submitPushSettings() {
        // Both flags are sent as "1" or "0", and the times are the label texts, which are empty
        // strings when the mode is off.
        String allowed = mTgIsPush.isChecked()?"1":"0";
        String noDisturb = mTgDisturb.isChecked()?"1":"0";
        String startTime = mTvStartTime.getText().toString();
        String endTime=  mTvEndTime.getText().toString();
        presenter.submitPushSettings(allowed,noDisturb,startTime,endTime);
    }


    /**
     * Same as setEndTime, but for the start label.
     */
    private void setStartTime(String startTime) {
        if (!TextUtils.isEmpty(startTime)) {
            mTvStartTime.setText(startTime);
            submitPushSettings();
        }
    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.push_setting));
    }

    @Override
    public void initData() {
        // No listeners are attached yet at this point, so restoring the cached state here triggers
        // no submission.
        HashMap<String, String> cacheResMap=SharedPrefUtils.getSpInstance().getProp(this);
        String allowed=cacheResMap.get("push_allowed");
        String noDisturb=cacheResMap.get("push_noDisturb");
        String startTime=cacheResMap.get("push_startTime");
        String endTime=cacheResMap.get("push_endTime");

        // A missing cached value counts as on, because only an explicit "0" turns push off;
        // do-not-disturb needs an explicit "1".
        mTgIsPush.setChecked(!TextUtils.equals("0",allowed));
        mTgDisturb.setChecked(TextUtils.equals("1",noDisturb));
        if (TextUtils.equals("1",noDisturb)){
            mTimeLayout.setVisibility(View.VISIBLE);
            mTvStartTime.setText(startTime);
            mTvEndTime.setText(endTime);
        }
        // The server answer later overwrites these cached values through showPushConfig.
        presenter.loadPushConfig();
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_push_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void showPushConfig(getPushConfigRes res) {
        // Listeners are detached so that applying server values does not send them straight back
        // as a save request.
        mTgIsPush.setOnCheckedChangeListener(null);
        mTgDisturb.setOnCheckedChangeListener(null);
        // An empty allowed value keeps whatever initData restored from the cache.
        if (!TextUtils.isEmpty(res.allowed)){
            mTgIsPush.setChecked(TextUtils.equals("1",res.allowed));
        }
        if (TextUtils.equals("1",res.noDisturb)){
            mTgDisturb.setChecked(true);
            mTimeLayout.setVisibility(View.VISIBLE);
        }else {
            mTgDisturb.setChecked(false);
            mTimeLayout.setVisibility(View.GONE);
        }
        mTvStartTime.setText(res.startTime);
        mTvEndTime.setText(res.endTime);

        // With push off, the do-not-disturb toggle is disabled so it cannot be changed on its own.
        if (!mTgIsPush.isChecked()){
            mTgDisturb.setEnabled(false);
        }

        // The server state becomes the new cache for the next initData.
        HashMap<String,String> cacheResMap=new HashMap<>();
        cacheResMap.put("push_allowed",res.allowed);
        cacheResMap.put("push_noDisturb",res.noDisturb);
        cacheResMap.put("push_startTime",res.startTime);
        cacheResMap.put("push_endTime",res.endTime);
        SharedPrefUtils.getSpInstance().putProp(this,cacheResMap);

        // Attached only here, so toggles start saving only after one successful config load.
        mTgIsPush.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onPushToggled(compoundButton, isChecked);
        });

        mTgDisturb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onDisturbToggled(compoundButton, isChecked);
        });
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(AppEvents.LoginEvent event) {
        // A successful login reloads the config, which runs showPushConfig again and resets the
        // cache and listeners.
        if (event.success) {
            presenter.loadPushConfig();
        }
    }

    @OnClick({R.id.tvEndTime,R.id.tvStartTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEndTime:
                // The picker opens at the current label text, and its result goes through
                // setEndTime, which ignores empty strings.
                TimePickerDialog p=new TimePickerDialog(this, "" + mTvEndTime.getText().toString(), resultTime -> {
                    setEndTime(resultTime);

                });
                p.show();
                break;
            case R.id.tvStartTime:
                TimePickerDialog d=new TimePickerDialog(this, "" + mTvStartTime.getText().toString(), resultTime -> {
                    setStartTime(resultTime);

                });
                d.show();

                break;
        }
    }

    @Override
    public void cachePushSettings(String allowed, String noDisturb, String startTime, String endTime) {
        HashMap<String,String> cacheResMap=new HashMap<>();
        cacheResMap.put("push_allowed",allowed);
        cacheResMap.put("push_noDisturb",noDisturb);
        cacheResMap.put("push_startTime",startTime);
        cacheResMap.put("push_endTime",endTime);
        SharedPrefUtils.getSpInstance().putProp(this,cacheResMap);
    }
}
