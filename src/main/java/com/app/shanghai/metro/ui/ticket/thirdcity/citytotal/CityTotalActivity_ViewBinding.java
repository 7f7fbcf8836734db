/*
 * Butter Knife Unbinder that finds two RecyclerViews, an ImageView and six buttons in the source
 * view and assigns the first three to the activity's fields. It sends every button click to the
 * activity's single onClick. unbind() undoes this once: it clears the fields and detaches the
 * listeners, and calling it again throws.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.citytotal;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class CityTotalActivity_ViewBinding implements Unbinder
{
    /**
     * Nulled by unbind(), which lets a second unbind detect that the bindings are gone.
     */
    private CityTotalActivity target;
    /**
     * The button views are kept only so unbind() can remove their click listeners later.
     */
    private View btnInitView;
    private View btnOrgListView;
    private View btnStartUserRegView;
    private View btnQueryRegInfoView;
    private View btnGetPayListView;
    private View btnGetQrCodeView;

    public CityTotalActivity_ViewBinding(final CityTotalActivity target, View source)
    {
        this.target = target;
        View view;
        // The lookup throws if the ID is missing or the view has another type; the quoted text
        // names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recy, "field 'recyclerView'", RecyclerView.class);
        target.recyPay = Utils.findRequiredViewAsType(source,
                R.id.recyPay, "field 'recyPay'", RecyclerView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source,
                R.id.ivQrcode, "field 'ivQrcode'", ImageView.class);
        // Buttons are not stored on the activity; they are looked up only to attach a listener.
        view = Utils.findRequiredView(source, R.id.btnInit,
                "method 'onClick'");
        btnInitView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the main thread has
        // run again after a handled click, so a double tap does not start a request twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // All six listeners call the same method, which then switches on v.getId().
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOrgList,
                "method 'onClick'");
        btnOrgListView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStartUserReg,
                "method 'onClick'");
        btnStartUserRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnQueryRegInfo,
                "method 'onClick'");
        btnQueryRegInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGetPayList,
                "method 'onClick'");
        btnGetPayListView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGetQrCode,
                "method 'onClick'");
        btnGetQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        // The local copy lets the field be nulled first while still reaching the activity's
        // fields.
        CityTotalActivity target = this.target;
        if (target == null)
        {
            // A repeated unbind fails here instead of dereferencing the views it already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            this.target = null;
            target.recyclerView = null;
            target.recyPay = null;
            target.ivQrcode = null;
            // Removing each listener breaks the link from the button back to the activity through
            // the anonymous class.
            btnInitView.setOnClickListener(null);
            this.btnInitView = null;
            btnOrgListView.setOnClickListener(null);
            this.btnOrgListView = null;
            btnStartUserRegView.setOnClickListener(null);
            this.btnStartUserRegView = null;
            btnQueryRegInfoView.setOnClickListener(null);
            this.btnQueryRegInfoView = null;
            btnGetPayListView.setOnClickListener(null);
            this.btnGetPayListView = null;
            btnGetQrCodeView.setOnClickListener(null);
            this.btnGetQrCodeView = null;
        }
    }
}
