/*
 * Binds SendToEmailActivity's address field, clear icon and Send text to its fields. Clicks on the
 * icon and on Send go to the activity's onClick through debouncing listeners. unbind clears the
 * fields and listeners, and throws if it is called a second time.
 */
package com.app.shanghai.metro.ui.apologyletter.detail;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class SendToEmailActivity_ViewBinding implements Unbinder {
    private SendToEmailActivity target;

    private View viewImgClear;
    private View viewTvSend;

    public SendToEmailActivity_ViewBinding(final SendToEmailActivity target, View source) {
        this.target = target;

        View view;
        // Throws during binding if the id is missing or is not an EditText.
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
        // Lookup and type check are split so the same view can both fill a field and receive a
        // listener. The description string names both uses in the error thrown when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
        target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
        viewImgClear = view;
        // Debouncing drops repeat taps in quick succession, so a double tap on Send starts only
        // one image load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
        // Kept so unbind can detach the listener after the target's fields are nulled.
        viewTvSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SendToEmailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind hits the IllegalStateException
        // above.
        this.target = null;

        target.editEmail = null;
        target.imgClear = null;
        target.tvSend = null;

        viewImgClear.setOnClickListener(null);
        viewImgClear = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
    }
}
