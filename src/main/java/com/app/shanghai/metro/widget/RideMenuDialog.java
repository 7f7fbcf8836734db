/*
 * Everything is built in the constructor, so the setters work before show(). The ticket-update
 * item's visibility depends on two flags that are stored separately and always combined in
 * updateBom. Because of that, setBomGone and setShowQrCode can be called in any order and neither
 * undoes the other.
 */
package com.app.shanghai.metro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.shanghai.metro.R;

/**
 * The ride code's "more" menu at the bottom of the screen: add the code to the home screen
 * (tvDesk), the home ticket (tvHometick) and the self-service ticket update (vBom). A tap on an
 * item closes the menu and hands the item's view to the listener, which tells them apart by id.
 * The ticket-update item shows only while the code is shown and the configuration does not hide
 * it; partner cities hide the home-screen item and relabel the ticket-update item.
 */
public class RideMenuDialog extends Dialog {

    private final View.OnClickListener listener;
    private final TextView tvDesk;
    private final TextView tvHometick;
    private final TextView vBom;
    /**
     * Starts false, so the item is not hidden by configuration until setBomGone(true) is called.
     */
    private boolean bomGone;
    /**
     * Starts true, so until setShowQrCode(false) is called only bomGone decides.
     */
    private boolean showQrCode = true;

    public RideMenuDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ride_menu, null);
        // The content is set from the inflated view here rather than in onCreate, so the
        // findViewById calls below and the setters can run at once.
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        tvDesk = view.findViewById(R.id.tvDesk);
        tvHometick = view.findViewById(R.id.tvHometick);
        vBom = view.findViewById(R.id.vBom);
        // All three items share onItemClick, and the listener gets the tapped view, so it must
        // read the view's id to tell them apart.
        tvDesk.setOnClickListener(this::onItemClick);
        tvHometick.setOnClickListener(this::onItemClick);
        vBom.setOnClickListener(this::onItemClick);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses before calling the listener, so a listener that opens another dialog or screen
     * does so while this menu is already closing.
     */
    private void onItemClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /** Shows the menu and returns it, so a label can be changed in the same statement. */
    public RideMenuDialog showDialog() {
        show();
        return this;
    }

    /** Relabels the ticket-update item. */
    public RideMenuDialog setTextValue(String text) {
        vBom.setText(text);
        return this;
    }

    public void setDeskGone(boolean gone) {
        // GONE rather than INVISIBLE, so the remaining items close up.
        tvDesk.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setBomGone(boolean gone) {
        bomGone = gone;
        updateBom();
    }

    public void setShowQrCode(boolean showQrCode) {
        this.showQrCode = showQrCode;
        updateBom();
    }

    private void updateBom() {
        // Visible only when both flags allow it: bomGone false with showQrCode true shows the
        // item, and any other combination hides it.
        vBom.setVisibility(!bomGone && showQrCode ? View.VISIBLE : View.GONE);
    }
}
