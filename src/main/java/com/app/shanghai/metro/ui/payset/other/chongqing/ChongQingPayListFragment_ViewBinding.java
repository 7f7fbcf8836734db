/*
 * Looks up the seven views the fragment binds by id when constructed, and clears them all again in
 * unbind.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ChongQingPayListFragment_ViewBinding implements Unbinder {

    private ChongQingPayListFragment fragment;

    public ChongQingPayListFragment_ViewBinding(ChongQingPayListFragment fragment, View root) {
        this.fragment = fragment;
        // Each lookup throws if its id is missing from the layout, and the typed lookups also
        // throw if the view has another type. layPaySet is looked up as a plain View, so any view
        // type fits.
        fragment.recyPaySet = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.recyPaySet, "field 'recyPaySet'", RecyclerView.class);
        fragment.tvPayStatus = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
        fragment.tvPayName = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.tvPayName, "field 'tvPayName'", TextView.class);
        fragment.txt1 = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.txt1, "field 'txt1'", TextView.class);
        fragment.txt2 = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.txt2, "field 'txt2'", TextView.class);
        fragment.ivPay = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.ivPay, "field 'ivPay'", ImageView.class);
        fragment.layPaySet = butterknife.internal.Utils.findRequiredView(root, R.id.layPaySet, "field 'layPaySet'");
    }

    @Override
    public void unbind() {

        ChongQingPayListFragment target = fragment;
        // The fragment reference acts as the guard: unbind works once, and a second call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            fragment = null;
            // All seven fields are set to null so the fragment holds no views after unbind; any
            // field added to the constructor needs a matching line here.
            target.recyPaySet = null;
            target.tvPayStatus = null;
            target.tvPayName = null;
            target.txt1 = null;
            target.txt2 = null;
            target.ivPay = null;
            target.layPaySet = null;
        }
    }
}
