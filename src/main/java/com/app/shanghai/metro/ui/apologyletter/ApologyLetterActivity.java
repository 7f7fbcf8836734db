/*
 * Shows the apology-letter notice screen, whose only action is the tvSure button. Tapping it opens
 * the apology-letter list, stores true under a preference keyed by this class's simple name, and
 * then finishes this screen. There is no presenter, so setPresenter returns null and the
 * injection, view and data hooks do nothing.
 */
package com.app.shanghai.metro.ui.apologyletter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

/**
 * 致歉信
 */
public class ApologyLetterActivity extends BaseActivity {


    @BindView(R.id.tvSure)
    TextView tvSure;

    @Override
    public void initInjector() {
    }

    @OnClick({R.id.tvSure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                MetroNavigator.openApologyLetterList(this);
                // The key is ApologyLetterActivity's simple name, so renaming the class changes
                // which stored flag gets written.
                SharePreferenceUtils.putBoolean(ApologyLetterActivity.class.getSimpleName(), true);
                this.finish();
                break;
        }

    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.letter_of_apology));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apology_letter;
    }


}
