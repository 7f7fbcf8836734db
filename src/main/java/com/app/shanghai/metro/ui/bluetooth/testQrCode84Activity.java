/*
 * Activity that copies the current code's fields from MetroQrCodeOperator into 21 edit texts in
 * onCreate. The save button checks every length, then either keeps a hand-typed auth code or
 * restores the operator's code from the form and reloads the auth code field. It then passes
 * PeripheralActivity.mobile and the joined text to AesCrypto.encrypt and writes the result under
 * PeripheralActivity.testDirName, setting static flags on PeripheralActivity along the way. The
 * second button only shows a MAC over the form text, and the third closes the screen.
 */
package com.app.shanghai.metro.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SDCardHelper;
import com.github.yoojia.fireeye.FireEye;
import com.github.yoojia.fireeye.Form;
import com.github.yoojia.fireeye.ValuePattern;

import java.util.List;

/**
 * Test screen of the 84-byte code (started from PeripheralActivity): shows the 21 fields of the
 * code in use, lets them be edited, recomputes the auth code and saves the encrypted code to the
 * local test file that PeripheralActivity loads.
 */
public class testQrCode84Activity extends Activity implements View.OnClickListener {

    /**
     * The field inputs in the order of MetroQrCodeOperator.getQrDataFields, with the number of hex
     * characters each must hold (twice its bytes in the code). Index 20 is the auth code.
     */
    private static final int[] FIELD_IDS = {R.id.edt_zhanghu_os, R.id.edt_zhanghu_mac, R.id.edt_zhanghu_token,
            R.id.edt_zhanghu_renzhengma, R.id.edt_zhanghu_faka_mac, R.id.edt_yingyong_chezhan,
            R.id.edt_yingyong_ka_leixing, R.id.edt_yingyong_biaozhi, R.id.edt_yingyong_in_code,
            R.id.edt_yingyong_in_time, R.id.edt_yingyong_out_code, R.id.edt_yingyong_out_time,
            R.id.edt_yingyong_money, R.id.edt_yingyong_all_money, R.id.edt_yingyong_all_count,
            R.id.edt_yingyong_guocheng_mac, R.id.edt_yingyong_rq_code_count, R.id.edt_yingyong_yuliu,
            R.id.edt_anquan_youxiao, R.id.edt_anquan_fensan, R.id.edt_anquan_renzheng};
    /**
     * The entries pair by index with FIELD_IDS and add up to 168. For example, field 0 takes 2
     * characters and field 1 takes 12, so field 2 starts at character 14, and the auth code starts
     * at character 160.
     */
    private static final int[] FIELD_LENGTHS = {2, 12, 20, 8, 8, 4, 2, 2, 8, 8, 8, 8, 4, 8, 4, 8, 4, 18, 8, 16, 8};
    /**
     * Index of the auth code both in these arrays and in the list returned by getQrDataFields.
     */
    private static final int AUTH_CODE = 20;

    /**
     * Filled in onCreate in FIELD_IDS order, so fields[i] lines up with getQrDataFields().get(i).
     */
    private final EditText[] fields = new EditText[FIELD_IDS.length];
    private TextView txtLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity84);
        for (int i = 0; i < FIELD_IDS.length; i++) {
            fields[i] = findViewById(FIELD_IDS[i]);
        }
        txtLog = findViewById(R.id.txt_log);
        findViewById(R.id.btn_1).setOnClickListener(this);
        findViewById(R.id.btn_2).setOnClickListener(this);
        findViewById(R.id.btn_3).setOnClickListener(this);

        // The list must hold at least as many entries as there are fields, or get throws here and
        // the screen fails to open.
        List<String> values = MetroQrCodeOperator.getQrDataFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values.get(i));
        }
    }

    /**
     * Every field must hold exactly its number of hex characters, so that the joined text lines up
     * with the code's byte offsets.
     */
    private boolean validateForm() {
        // A new validator is built on every call, so rules never pile up across clicks. Form only
        // looks up views inside R.id.form.
        Form form = new Form(findViewById(R.id.form));
        FireEye fireEye = new FireEye(this);
        for (int i = 0; i < FIELD_IDS.length; i++) {
            fireEye.add(form.byId(FIELD_IDS[i]), ValuePattern.MaxLength.setValue(FIELD_LENGTHS[i]),
                    ValuePattern.MinLength.setValue(FIELD_LENGTHS[i]));
        }
        return fireEye.test().passed;
    }

    /** The fields joined in order, trimmed: the code as 168 hex characters. */
    private String collectFormText() {
        StringBuilder code = new StringBuilder();
        for (EditText field : fields) {
            // Nothing is padded here, so callers run validateForm first; each field then
            // contributes exactly its own length.
            code.append(field.getText().toString().trim());
        }
        return code.toString();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_1) {
            if (!validateForm()) {
                return;
            }
            // An unchanged auth code means the fields were edited by hand: the code is restored
            // from them with a new auth code, and the next load refreshes it.
            if (!MetroQrCodeOperator.getQrDataFields().get(AUTH_CODE).equals(fields[AUTH_CODE].getText().toString().trim())) {
                // The auth code was typed in by hand, so the form is saved as it stands and
                // resetRequested is cleared.
                PeripheralActivity.resetRequested = false;
            } else {
                PeripheralActivity.resetRequested = true;
                // restoreQrData gets false as its second argument. Afterwards the auth code field
                // is reloaded from the operator, so the collectFormText call below carries
                // whatever auth code the operator now holds.
                MetroQrCodeOperator.restoreQrData(collectFormText(), false);
                fields[AUTH_CODE].setText(MetroQrCodeOperator.getQrDataFields().get(AUTH_CODE));
            }
            try {
                // The file name joins md5Mobile, the user's metropayType and qrFileName, so it
                // changes with the pay type.
                String res = SDCardHelper.saveFileToSDCardCustomDir(
                        AesCrypto.encrypt(PeripheralActivity.mobile, collectFormText()).getBytes(),
                        PeripheralActivity.testDirName, PeripheralActivity.md5Mobile
                                + AppUserInfoUitl.getInstance().getUserInfo().metropayType + PeripheralActivity.qrFileName);
                // An empty result means the save worked and is the only case that clears
                // clearOnRefresh; any other string is shown inside the failure message.
                if (res.equals("")) {
                    PeripheralActivity.clearOnRefresh = false;
                    Toast.makeText(this, R.string.qr_test_saved, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.qr_test_save_failed, res), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception from the user info lookup, the encryption or the write ends here
                // with one generic message, and resetRequested keeps the value set above.
                Toast.makeText(this, R.string.qr_test_save_error, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_2) {
            if (validateForm()) {
                // The MAC is only shown; the form and the operator's code stay unchanged.
                txtLog.setText(getString(R.string.qr_test_auth_code, MetroQrCodeOperator.computeDataMac(collectFormText())) + "\n");
            }
        } else if (id == R.id.btn_3) {
            finish();
        }
    }
}
