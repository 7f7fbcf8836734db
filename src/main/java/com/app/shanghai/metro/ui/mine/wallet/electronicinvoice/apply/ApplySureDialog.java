/*
 * Bottom-anchored confirmation dialog that summarises an invoice request before it is submitted.
 * onCreate inflates the layout, binds the views, stretches the window to full width at the bottom,
 * then fills the summary. The confirm button hands control back through OnSureListener, and close
 * dismisses.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

import app.util.DateUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.utils.StringUtils;

public class ApplySureDialog extends Dialog {


    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvHead)
    TextView tvHead;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.layTex)
    LinearLayout layTex;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private AppInvoiceApply invoiceApply;
    private OnSureListener listener;

    public ApplySureDialog(Context context, AppInvoiceApply invoiceApply, OnSureListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.invoiceApply = invoiceApply;
        this.listener = listener;
    }

    /**
     * Does nothing for a null request. The tax row is hidden only when the type is "person", so
     * any other type keeps it visible. The time shown is the moment of filling, formatted
     * yyyy-MM-dd HH:mm:ss.
     */
    public void fillContent() {
        if (invoiceApply != null) {
            tvHead.setText(invoiceApply.payerRegisterName);
            tvTax.setText(invoiceApply.payerRegisterNo);
            tvAmount.setText("¥ " + invoiceApply.totalAmount);
            tvContent.setText("乘车费");
            tvTime.setText(DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));

            if (StringUtils.equals(invoiceApply.invoiceType, "person")) {
                layTex.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirm only calls the listener when one was given; only close dismisses the dialog here.
     */
    @OnClick
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
                dismiss();
                break;
            case R.id.btnCommit:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_ele);
        // fillContent runs after binding because it writes to the bound views, which are still
        // null before this call.
        ButterKnife.bind(this);

        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        fillContent();
    }

    public interface OnSureListener {
        void onConfirm();
    }
}
