/*
 * Shows the agreement text chosen by the channel type and, once the box is ticked, broadcasts the
 * choice as a PayAuthEvent. It then closes with RESULT_OK. The extras are read in initData and
 * read again when the screen is reused through onNewIntent, so type and from always describe the
 * latest request.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.AppEvents.PayAuthEvent;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms the authorization agreement of a Metro Pay channel. The navigator gives the channel
 * type (1 Alipay, 2 UnionPay, 3 WeChat) and the simple name of the screen that asked; on confirm a
 * PayAuthEvent with both goes out, and only that screen acts on it.
 */
public class OpenSureActivity extends BaseActivity {

    @BindView(R.id.tvContract)
    TextView tvContract;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.cbContract)
    CheckBox cbContract;

    private int type;
    private String from;

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_sure;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initView() {
        tvSure.setText(getString(R.string.confirmation_of_authorization));
    }

    @Override
    public void initData() {
        readExtras(getIntent());
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Openingpaymentauthorization));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Started again while on top (SINGLE_TOP): the new type and caller replace the old ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent and not the one the screen was
        // first started with.
        setIntent(intent);
        readExtras(intent);
    }

    private void readExtras(Intent intent) {
        // A missing or unknown type leaves the agreement blank, yet confirming still posts an
        // event with that type.
        type = intent.getIntExtra("PARCELABLE", 0);
        // May be null when no caller name is given; the event then carries a null source.
        from = intent.getStringExtra("from");
        switch (type) {
            case 1:
                tvContract.setText(getString(R.string.open_sure_agreement_alipay));
                break;
            case 2:
                tvContract.setText(getString(R.string.open_sure_agreement_union));
                break;
            case 3:
                tvContract.setText(getString(R.string.open_sure_agreement_wechat));
                break;
            default:
                tvContract.setText("");
                break;
        }
    }

    /**
     * Nothing is confirmed until the agreement is ticked.
     */
    @OnClick(R.id.tvSure)
    void onClick(View view) {
        if (!cbContract.isChecked()) {
            // The screen stays open so the user can tick the box and press again.
            showMsg(getString(R.string.open_sure_check_agreement));
            return;
        }
        PayAuthEvent event = new PayAuthEvent();
        event.type = type;
        event.source = from;
        // Posted before finish, so subscribers see the event even if they never read the activity
        // result.
        EventBus.getDefault().post(event);
        setResult(RESULT_OK);
        finish();
    }
}
