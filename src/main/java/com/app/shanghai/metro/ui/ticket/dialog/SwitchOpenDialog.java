/*
 * Dialog that declares a container, two tip text views and one click handler shared by the yes and
 * no buttons, all wired by SwitchOpenDialog_ViewBinding.
 */
package com.app.shanghai.metro.ui.ticket.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;

public class SwitchOpenDialog extends Dialog {


    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvTips2)
    TextView tvTips2;

    @OnClick({R.id.tvYes, R.id.tvNo})
    public void onViewClicked(View view) {
        throw null;
    }

    protected SwitchOpenDialog() {
        super(null);
    }
}
