/*
 * Binds the widgets of PeripheralActivity128's layout to its fields with Butter Knife. The
 * constructor resolves fifteen views from source by id and expected type, and unbind clears them
 * again. One binding instance serves one target and can be unbound once.
 */
package com.app.shanghai.metro.ui.bluetooth;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class PeripheralActivity128_ViewBinding implements Unbinder {
    private PeripheralActivity128 target;

    public PeripheralActivity128_ViewBinding(PeripheralActivity128 target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, quoting the field description, if the id is
        // missing or the view has a different type. Fields assigned before the failure keep their
        // views.
        target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
        target.btn_log_clear = Utils.findRequiredViewAsType(source, R.id.btn_log_clear, "field 'btn_log_clear'", Button.class);
        target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
        target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'", Button.class);
        target.btn_test2 = Utils.findRequiredViewAsType(source, R.id.btn_test2, "field 'btn_test2'", Button.class);
        target.btn_in = Utils.findRequiredViewAsType(source, R.id.btn_in, "field 'btn_in'", Button.class);
        target.btn_out = Utils.findRequiredViewAsType(source, R.id.btn_out, "field 'btn_out'", Button.class);
        target.txt_log = Utils.findRequiredViewAsType(source, R.id.txt_log, "field 'txt_log'", TextView.class);
        target.txt_yy = Utils.findRequiredViewAsType(source, R.id.txt_yy, "field 'txt_yy'", TextView.class);
        // imgScanCode is the one field whose layout id, img_qr_code, does not match its name.
        target.imgScanCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgScanCode'", ImageView.class);
        target.cbx_32 = Utils.findRequiredViewAsType(source, R.id.cbx_32, "field 'cbx_32'", CheckBox.class);
        target.cbx_34 = Utils.findRequiredViewAsType(source, R.id.cbx_34, "field 'cbx_34'", CheckBox.class);
        target.cbx_count = Utils.findRequiredViewAsType(source, R.id.cbx_count, "field 'cbx_count'", CheckBox.class);
        target.cbx_dont_32 = Utils.findRequiredViewAsType(source, R.id.cbx_dont_32, "field 'cbx_dont_32'", CheckBox.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        PeripheralActivity128 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first means a repeated unbind call hits the IllegalStateException check.
        this.target = null;

        // Every field set in the constructor is reset here. A field added there without a matching
        // line here would keep its view reachable after unbind.
        target.btn_refresh = null;
        target.btn_log_clear = null;
        target.btn_reset = null;
        target.btn_test = null;
        target.btn_test2 = null;
        target.btn_in = null;
        target.btn_out = null;
        target.txt_log = null;
        target.txt_yy = null;
        target.imgScanCode = null;
        target.cbx_32 = null;
        target.cbx_34 = null;
        target.cbx_count = null;
        target.cbx_dont_32 = null;
        target.scrollview = null;
    }
}
