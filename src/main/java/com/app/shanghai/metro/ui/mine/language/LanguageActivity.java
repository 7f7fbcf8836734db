/*
 * Settings screen for choosing automatic, Chinese or English display language. initData reads the
 * "language" preference once when the screen opens and shows the check box for the saved choice.
 * Tapping a row writes "none", "zh" or "en" under that key, moves the single visible check mark
 * and then opens a notice dialog with languageTips. The screen does not switch the language
 * itself; it only stores the choice.
 */
package com.app.shanghai.metro.ui.mine.language;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivityNoLanguage;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.MessageDialog;

/**
 * Lets the user pick automatic, Chinese or English; the choice is stored under "language"
 * and only one check mark is visible at a time.
 */
public class LanguageActivity extends BaseActivityNoLanguage {

    @BindView(R.id.cb1) CheckBox cb1;
    @BindView(R.id.cb2) CheckBox cb2;
    @BindView(R.id.cb3) CheckBox cb3;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // A missing value, "none" or anything other than "zh" or "en" falls to the automatic mark,
        // so a fresh install shows cb1.
        String languageStatus = SharePreferenceUtils.getString("language");
        if ("zh".equals(languageStatus)) {
            cb2.setVisibility(View.VISIBLE);
        } else if ("en".equals(languageStatus)) {
            cb3.setVisibility(View.VISIBLE);
        } else {
            cb1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.language));
        // Back only finishes the screen; the preference has already been written by onClick.
        setActivityLeft(getString(R.string.back), view -> onBackClicked(view));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_language;
    }

    @OnClick({ R.id.layAuto, R.id.layZh, R.id.layEn }) void onClick(View v) {
        // Hiding all three first keeps exactly one mark visible, whichever mark was shown before
        // the tap.
        cb1.setVisibility(View.GONE);
        cb2.setVisibility(View.GONE);
        cb3.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.layAuto:
                SharePreferenceUtils.putString("language", "none");
                cb1.setVisibility(View.VISIBLE);
                break;
            case R.id.layZh:
                SharePreferenceUtils.putString("language", "zh");
                cb2.setVisibility(View.VISIBLE);
                break;
            case R.id.layEn:
                SharePreferenceUtils.putString("language", "en");
                cb3.setVisibility(View.VISIBLE);
                break;
        }
        // The dialog is built with an empty message and then filled through setMsgValueNoHtml, so
        // languageTips is shown as plain text.
        MessageDialog messageDialog =
            new MessageDialog(this, getString(R.string.notice), "", false, null);
        messageDialog.showDialog()
            .setSureValue("确认(OK)")
            .setMsgValueNoHtml(getString(R.string.languageTips));
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is used; everything here runs in the activity.
        return null;
    }
}
