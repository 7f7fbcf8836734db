/*
 * Shows the display-settings screen, where the user picks which page, QR code or index, appears by
 * default and can open skin settings. The page choice is an int stored under the "page" preference
 * key and mirrored in pageType: initView reads it into the label, and the dialog writes it back
 * and calls initView again on dismiss. The skin entry is shown only for cityId "021" and only
 * after the presenter's travel-config request reports the switch on; for any other city it is
 * hidden at once. The presenter must be injected before setPresenter attaches this activity as its
 * view.
 */
package com.app.shanghai.metro.ui.mine.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.ViewInjector;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;

public class InterfaceDisplayActivity extends BaseActivity implements InterfaceDisplayView{
    /**
     * Injected by InterfaceDisplayActivityInjector and null until then; setPresenter dereferences
     * it.
     */
    InterfaceDisplayPresenter presenter;
    @BindView(R.id.tvPage)
    TextView tvPage;
    @BindView(R.id.changeSkinLL)
    LinearLayout changeSkinLL;
    /**
     * Mirrors the "page" preference: 0 means the QR code page, and initView treats any other value
     * as the index page.
     */
    int pageType;
    private ViewInjector component;

    public InterfaceDisplayActivity() {
    }

    /**
     * Called back by the presenter once the travel config arrives.
     */
    @Override
    public void setChangeSkinVisible(boolean isVisible) {
        changeSkinLL.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // Only cityId "021" asks the server whether skins are enabled; for other cities the entry
        // is hidden without a request.
        if (StringUtils.equals("021", AppUserInfoUitl.getInstance().getCurrentCity().cityId)) {
            presenter.loadSkinConfig();
        } else {
            changeSkinLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void initInjector() {
        component = getDataServiceComponent();
        component.inject(this);
    }

    @Override
    public void initView() {
        // Shared by startup and the dialog's dismiss listener, so it always shows what is stored,
        // not an unsaved selection. For example, a stored 1 shows the index label.
        pageType = SharePreferenceUtils.getInt("page");
        if (pageType == 0) {
            tvPage.setText(R.string.qrcode);
        }else {
            tvPage.setText(R.string.index);
        }
    }

    @OnClick({R.id.changeSkinLL,R.id.layDisplay})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layDisplay:
                showDisplayDialog();
                break;
            case R.id.changeSkinLL:
                MetroNavigator.openMySkins(mActivity);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 界面显示弹窗
     */
    public void showDisplayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_interface_display, null);
        RadioGroup gp = (RadioGroup) dialogView.findViewById(R.id.gp);
        RadioButton rbIndex = (RadioButton) dialogView.findViewById(R.id.rbIndex);
        RadioButton rbQr = (RadioButton) dialogView.findViewById(R.id.rbQr);
        // Preselects the stored choice: 1 checks the index button and every other value checks the
        // QR button.
        if (pageType == 1) {
            rbIndex.setChecked(true);
        }else {
            rbQr.setChecked(true);
        }

        final Dialog dialog = builder.create();
        // The content view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        // The listener is attached after the initial setChecked, so preselecting a button does not
        // save or close the dialog. Tapping the already-checked button fires no change, so the
        // dialog stays open.
        gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbIndex:
                        pageType = 1;
                        SharePreferenceUtils.putInt("page",1);
                        break;
                    case R.id.rbQr:
                        pageType = 0;
                        SharePreferenceUtils.putInt("page",0);
                        break;
                }
                // Any change saves first and then closes, and that dismissal refreshes the label
                // through onDismiss.
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Also runs when the dialog is cancelled without a change, which simply redraws
                // the unchanged stored value.
                initView();
            }
        });

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Interfacedisplay));
    }

    @Override
    public BasePresenter setPresenter() {
        // Needs presenter to be injected already; the same presenter is returned after the view is
        // attached.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_interface_display;
    }
}
