/*
 * Activity with seventeen hex fields bound by ButterKnife. onCreate reads the saved record from
 * shared preferences, decodes it from its seventh character on and fills fields 1 to 16 with fixed
 * byte slices; field 17 gets the operator's process key. The button checks each field's exact
 * length, then shows in txtLog the result of MetroQrCodeOperator.macWithKey over fields 1 to 15,
 * with field 17 as the key. Nothing is saved back, so edits only change the next computed MAC.
 */
package com.app.shanghai.metro.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.MetroQrUtils;
import com.app.shanghai.metro.utils.SharedPrefUtils;
import com.github.yoojia.fireeye.FireEye;
import com.github.yoojia.fireeye.Form;
import com.github.yoojia.fireeye.ValuePattern;

import java.util.Arrays;

/**
 * Test screen of the 84-byte code (started from PeripheralActivity) that reloads the last
 * write-back frame the gate sent into seventeen hex fields and computes a MAC over the first
 * fifteen of them with the process key of the code in use.
 */
public class testQrCode84_2Activity extends Activity {
    /**
     * The edit texts follow the record's byte order: edt1 to edt15 form the MAC input, edt16 is
     * only length-checked, and edt17 holds the key.
     */
    @BindView(R.id.edt_1)
    EditText edt1;
    @BindView(R.id.edt_2)
    EditText edt2;
    @BindView(R.id.edt_3)
    EditText edt3;
    @BindView(R.id.edt_4)
    EditText edt4;
    @BindView(R.id.edt_5)
    EditText edt5;
    @BindView(R.id.edt_6)
    EditText edt6;
    @BindView(R.id.edt_7)
    EditText edt7;
    @BindView(R.id.edt_8)
    EditText edt8;
    @BindView(R.id.edt_9)
    EditText edt9;
    @BindView(R.id.edt_10)
    EditText edt10;
    @BindView(R.id.edt_11)
    EditText edt11;
    @BindView(R.id.edt_12)
    EditText edt12;
    @BindView(R.id.edt_13)
    EditText edt13;
    @BindView(R.id.edt_14)
    EditText edt14;
    @BindView(R.id.edt_15)
    EditText edt15;
    @BindView(R.id.edt_16)
    EditText edt16;
    @BindView(R.id.edt_17)
    EditText edt17;
    @BindView(R.id.btn_1)
    Button btn1;
    /**
     * Holds only the latest MAC, since each successful click replaces its text.
     */
    @BindView(R.id.txt_log)
    TextView txtLog;


    /**
     * Joins fields 1 to 15 in order as trimmed hex text. Fields 16 and 17 are left out, so the MAC
     * input is 106 hex characters when every field passes validation.
     */
    private String buildInputCode() {
        // Plain concatenation in field order. For example, edt1 "ab" and edt2 "01020304" start the
        // code as "ab01020304".
        String code = "";
        code += edt1.getText().toString().trim();
        code += edt2.getText().toString().trim();
        code += edt3.getText().toString().trim();
        code += edt4.getText().toString().trim();
        code += edt5.getText().toString().trim();
        code += edt6.getText().toString().trim();
        code += edt7.getText().toString().trim();
        code += edt8.getText().toString().trim();
        code += edt9.getText().toString().trim();
        code += edt10.getText().toString().trim();
        code += edt11.getText().toString().trim();
        code += edt12.getText().toString().trim();
        code += edt13.getText().toString().trim();
        code += edt14.getText().toString().trim();
        code += edt15.getText().toString().trim();
        return code;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test2_activity);
        // Every edt field is null until this bind runs, and bind needs the layout that
        // setContentView has just set.
        ButterKnife.bind(this);

        try {
            // The saved record is read from shared preferences under this key; an empty or missing
            // value means nothing has been written back yet, and the fields stay blank.
            String saveData = SharedPrefUtils.getSpInstance().getProp(this, "test_qr_code_data");
            if (saveData == null || saveData.length() == 0) {
                Toast.makeText(this, R.string.qr_test_nothing_written_back, Toast.LENGTH_SHORT).show();
                return;
            }
            // The first six characters of the saved string are skipped before hex decoding; the
            // rest is split into fixed byte ranges below.
            String inBus = saveData.substring(6);
            // At two hex characters per byte, filling all sixteen slices takes 57 bytes, which is
            // 114 characters after the six that are skipped.
            byte[] inputData = MetroQrUtils.hexStringToByte(inBus);
            // Byte ranges match the lengths checked in onViewClicked at two hex characters per
            // byte, e.g. bytes 1 to 5 give 8 hex characters for edt2 and bytes 44 to 53 give 18
            // for edt15.
            edt1.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 0, 1)));
            edt2.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 1, 5)));
            edt3.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 5, 9)));
            edt4.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 9, 13)));
            edt5.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 13, 14)));
            edt6.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 14, 18)));
            edt7.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 18, 22)));
            edt8.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 22, 26)));
            edt9.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 26, 30)));
            // The two-byte slices 30 to 32, 36 to 38 and 42 to 44 give the 4-character fields
            // edt10, edt12 and edt14.
            edt10.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 30, 32)));
            edt11.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 32, 36)));
            edt12.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 36, 38)));
            edt13.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 38, 42)));
            edt14.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 42, 44)));
            edt15.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 44, 53)));
            // Bytes 0 to 57 must exist; a shorter record throws inside copyOfRange and is reported
            // through the catch below.
            edt16.setText(MetroQrUtils.bytesToHexString(Arrays.copyOfRange(inputData, 53, 57)));

            // Field 17 is filled with the process key from the operator, not from the saved
            // record.
            edt17.setText(MetroQrCodeOperator.getProcessKeyHex());

        } catch (Exception e) {
            // Any failure in reading or slicing ends up here, including substring on a record
            // shorter than six characters. Fields filled before the failure keep their text, and
            // edt17 may stay blank.
            Toast.makeText(this, R.string.qr_test_file_error, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Runs on every click of btn_1, on the current text of the fields, which may have been edited
     * since onCreate filled them.
     */
    @OnClick(R.id.btn_1)
    public void onViewClicked() {
        // The form validator only covers views found under R.id.form, so each edit text checked
        // below must sit inside that container.
        Form formFinder = new Form(findViewById(R.id.form));
        // A fresh validator is built per click, so rules never pile up between clicks.
        FireEye form = new FireEye(this);

        // Each field must be exactly the given number of hex characters, twice its byte length in
        // the saved record; field 17 must be 32 characters.
        form.add(formFinder.byId(R.id.edt_1), ValuePattern.MaxLength.setValue(2L), ValuePattern.MinLength.setValue(2L));
        form.add(formFinder.byId(R.id.edt_2), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        form.add(formFinder.byId(R.id.edt_3), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        form.add(formFinder.byId(R.id.edt_4), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        form.add(formFinder.byId(R.id.edt_5), ValuePattern.MaxLength.setValue(2L), ValuePattern.MinLength.setValue(2L));
        form.add(formFinder.byId(R.id.edt_6), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        form.add(formFinder.byId(R.id.edt_7), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        form.add(formFinder.byId(R.id.edt_8), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        form.add(formFinder.byId(R.id.edt_9), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        form.add(formFinder.byId(R.id.edt_10), ValuePattern.MaxLength.setValue(4L), ValuePattern.MinLength.setValue(4L));
        form.add(formFinder.byId(R.id.edt_11), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        form.add(formFinder.byId(R.id.edt_12), ValuePattern.MaxLength.setValue(4L), ValuePattern.MinLength.setValue(4L));
        form.add(formFinder.byId(R.id.edt_13), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        form.add(formFinder.byId(R.id.edt_14), ValuePattern.MaxLength.setValue(4L), ValuePattern.MinLength.setValue(4L));
        form.add(formFinder.byId(R.id.edt_15), ValuePattern.MaxLength.setValue(18L), ValuePattern.MinLength.setValue(18L));
        form.add(formFinder.byId(R.id.edt_16), ValuePattern.MaxLength.setValue(8L), ValuePattern.MinLength.setValue(8L));
        // Field 17 is the only one not taken from a record slice, so its length is set by the key
        // it holds and not by a byte range.
        form.add(formFinder.byId(R.id.edt_17), ValuePattern.MaxLength.setValue(32L), ValuePattern.MinLength.setValue(32L));

        // The MAC is computed and shown only when every field passes validation; otherwise the log
        // text is left unchanged.
        if (form.test().passed) {
            // Built only after validation, from fields 1 to 15; edt16 is checked above but
            // buildInputCode leaves it out.
            String code = buildInputCode();
            // Trimmed like the code fields, so any surrounding spaces never reach macWithKey.
            String processKey = edt17.getText().toString().trim();

            // Field 16 is validated but not part of the MAC input; field 17 supplies the key.
            String output = MetroQrCodeOperator.macWithKey(code, processKey);
            // The earlier output is replaced, not appended, and a failed validation leaves it as
            // it was.
            txtLog.setText(output);

        }


    }
}
